// Replacement for LitePal's LitePalSupport (not served by any registry): the empty base class of
// entity classes mapped to tables by org.litepal.LitePal.
package org.litepal.crud;

/**
 * Unlike LitePal's LitePalSupport, this has no save, update or delete methods.
 */
public class LitePalSupport {
}

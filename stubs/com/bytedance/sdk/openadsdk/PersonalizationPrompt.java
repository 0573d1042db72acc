// Stand-in for the ByteDance ad SDK (not served by any registry): the personalization prompt of a
// dislike; the callers only pass it around.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
  PersonalizationPrompt() {
  }
}

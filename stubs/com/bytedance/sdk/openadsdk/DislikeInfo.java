// Stand-in for the ByteDance ad SDK (not served by any registry): the reasons offered when a user
// dislikes an ad.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class DislikeInfo {
  private final List<FilterWord> filterWords;

  DislikeInfo(List<FilterWord> filterWords) {
    this.filterWords = filterWords;
  }

  public List<FilterWord> getFilterWords() {
    return filterWords;
  }

  /** The stand-in offers no personalization prompt. */
  public PersonalizationPrompt getPersonalizationPrompt() {
    return null;
  }
}

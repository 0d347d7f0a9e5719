/*
 * Enumerates distribution channels, each tied to a short code string; the current channel is
 * resolved lazily from a fixed code and cached.
 */
package com.obrono.constant;

public enum BinaryName {
  GooglePlay("aplay"),
  XiaoMi("axiao"),
  Tencent("atxun"),
  A360("a360"),
  Baidu("abaidu"),
  BaiduAds("abaiduads"),
  HuaWei("ahuaw"),
  Alibaba("aalib"),
  Oppo("aoppo"),
  Vivo("avivo"),
  Honor("ahonor");

  private static BinaryName current = null;
  final String name;

  BinaryName(String name) { this.name = name; }
  public String getName() { return name; }

  /**
   * Resolves on the first call and caches the result in the static field; with the fixed code this
   * always yields GooglePlay.
   */
  public static BinaryName current() {
    if (current == null) {
      current = fromName("aplay");
    }
    return current;
  }

  private static BinaryName fromName(String name) {
    for (BinaryName binaryName : values()) {
      if (binaryName.name.equals(name)) {
        return binaryName;
      }
    }
    throw new IllegalArgumentException("Unknown binary: " + name);
  }

  /**
   * Since current() is always GooglePlay, this returns false.
   */
  public static boolean isMainlandChinaChannel() {
    return current() != GooglePlay;
  }
}

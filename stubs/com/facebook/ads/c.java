// Stand-in for Facebook Audience Network's AdError (obfuscated as c); b() is its code.
package com.facebook.ads;

public class c {
  private final int code;
  private final String message;

  public c(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public int b() { return code; }

  @Override public String toString() { return code + " " + message; }
}

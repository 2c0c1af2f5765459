/*
 * Holds seven int constants in a nested class, set in a static initializer to consecutive values
 * that rise by one from s1 to s7.
 */
package com.google.android.gms.ads.d;

public final class a_2 {

  public static final class a_3 {

    public static final int s1;
    public static final int s2;
    public static final int s3;
    public static final int s4;
    public static final int s5;
    public static final int s6;
    public static final int s7;

    static {
      s1 = 2131755100;
      s2 = 2131755101;
      s3 = 2131755102;
      s4 = 2131755103;
      s5 = 2131755104;
      s6 = 2131755105;
      s7 = 2131755106;
    }
  }
}

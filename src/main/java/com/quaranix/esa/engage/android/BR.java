package com.quaranix.esa.engage.android;

/**
 * Field ids of the app's data bindings; {@code _all} stands for "every property changed".
 */
public class BR {
  public static final int _all = 0;
}

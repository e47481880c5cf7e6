package com.selbevia.fei_cheng;

/**
 * A generated class to hold constant values for all registered data binding variable and view ids.
 * This can be used for direct access to the variables from Java instead of using reflection.
 */
public class BR {
  /**
   * Id 0 is the data binding id that refreshes every bindable variable.
   */
  public static final int _all = 0;
}

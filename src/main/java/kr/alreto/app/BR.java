/*
 * Integer ids for the data-binding properties; _all, 0, stands for every property, and the named
 * ones run 1 through 7.
 */
package kr.alreto.app;

public class BR {
  public static final int _all = 0;

  public static final int article = 1;

  public static final int handpickBlock = 2;

  public static final int block = 3;

  public static final int editMode = 4;

  public static final int isTablet = 5;

  public static final int item = 6;

  public static final int sectionIndex = 7;
}

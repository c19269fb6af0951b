/*
 * Gives each data-binding property name a fixed int id, counting up from _all at 0 in alphabetical
 * order to showDelete at 16; each id must stay unique.
 */
package fr.torvifen.iscssentinel;

public class BR {
  /**
   * In Android data binding, id 0 stands for a change to all properties at once rather than to one
   * named property.
   */
  public static final int _all = 0;

  public static final int action = 1;

  public static final int channel = 2;

  public static final int city = 3;

  public static final int clickListener = 4;

  public static final int condition = 5;

  public static final int device = 6;

  public static final int deviceName = 7;

  public static final int guest = 8;

  public static final int home = 9;

  public static final int isSelected = 10;

  public static final int item = 11;

  public static final int mode = 12;

  public static final int name = 13;

  public static final int scene = 14;

  public static final int selected = 15;

  public static final int showDelete = 16;
}

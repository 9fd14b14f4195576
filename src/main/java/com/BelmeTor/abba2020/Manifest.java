/*
 * Holds the app-specific C2D_MESSAGE permission name as a constant.
 */
package com.BelmeTor.abba2020;

public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE = "com.BelmeTor.abba2020.permission.C2D_MESSAGE";
  }
}

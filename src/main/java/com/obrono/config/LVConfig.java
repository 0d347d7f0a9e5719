/*
 * Reports the build as a production environment; the answer is always true.
 */
package com.obrono.config;

public class LVConfig {

  public static boolean isProductionEnv() {
    return true;
  }

}

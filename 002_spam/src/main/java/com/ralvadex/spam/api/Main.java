/*
 * Runs one irradiance processing pass on all-zero input. It uses four 2048-element arrays left at
 * Java's default zeros, unit integration time and collection area, and a true flag, after first
 * calling SpectralMath's setup method.
 */
package com.ralvadex.spam.api;

import com.ralvadex.spam.advancedprocessing.AdvancedIrradianceCalibration;

public class Main {
  public static void main(
      String[] args) {
    System.out.println("Begin");

    SpectralMath spectralMath;
    spectralMath = new SpectralMath();

    double dark[], light[], wavelengths[];
    double interpolatedLampCalibration[];
    double integrationTimeSeconds, collectionArea; // input parameters

    dark = new double[2048];
    light = new double[2048];
    wavelengths = new double[2048];
    interpolatedLampCalibration = new double[2048];

    integrationTimeSeconds = 1.0;
    collectionArea = 1.0;

    // Called on an instance before the static processSpectrum call, and its result is discarded.
    spectralMath.createAdvancedIrradianceCalibrationObject();
    AdvancedIrradianceCalibration.
        processSpectrum(dark, light, wavelengths, interpolatedLampCalibration, integrationTimeSeconds, collectionArea,
                        true);
  }

  private static String __extern__ = "__extern__\n"
      + "<init>,()V\n"
      + "main,([Ljava/lang/String;)V\n";
}

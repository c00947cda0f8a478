package com.solnorio.util.android;

/**
 * A checked exception with no fields; only its type carries meaning.
 */
public class LocalizationEnableHelper$LocalizationEnableError extends Exception {}

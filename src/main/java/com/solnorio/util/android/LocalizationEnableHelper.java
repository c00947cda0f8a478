package com.solnorio.util.android;

/**
 * Only a container for the nested checked exception type below.
 */
public class LocalizationEnableHelper {
/**
 * A checked exception with no fields; only its type carries meaning.
 */
public static class LocalizationEnableError extends Exception {}
}

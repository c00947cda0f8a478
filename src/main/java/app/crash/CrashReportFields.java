/*
 * Constants shared by the crash reporting setup: a marker string built from the silent-report
 * field, and the fixed, ordered set of ACRA report fields to collect.
 */
package app.crash;

import java.util.List;

import java.util.Arrays;

import org.acra.ReportField;

public abstract class CrashReportFields {
    /**
     * Built by string concatenation, so it is a hyphen followed by the string form of
     * ReportField.IS_SILENT, resolved once when the class initializes.
     */
    public static final String silentFieldMarker = "-" + ReportField.IS_SILENT;
    /**
     * Arrays.asList gives a fixed-size list in the order written here: elements can be replaced,
     * but add and remove throw UnsupportedOperationException. The list is raw, so readers get
     * Object and must cast to ReportField.
     */
    public static final List reportFields = Arrays.asList(
            ReportField.REPORT_ID,
            ReportField.APP_VERSION_CODE,
            ReportField.APP_VERSION_NAME,
            ReportField.PACKAGE_NAME,
            ReportField.FILE_PATH,
            ReportField.PHONE_MODEL,
            ReportField.BRAND,
            ReportField.PRODUCT,
            ReportField.ANDROID_VERSION,
            ReportField.BUILD,
            ReportField.TOTAL_MEM_SIZE,
            ReportField.AVAILABLE_MEM_SIZE,
            ReportField.BUILD_CONFIG,
            ReportField.CUSTOM_DATA,
            ReportField.IS_SILENT,
            ReportField.STACK_TRACE,
            ReportField.INITIAL_CONFIGURATION,
            ReportField.CRASH_CONFIGURATION,
            ReportField.DISPLAY,
            ReportField.USER_COMMENT,
            ReportField.USER_EMAIL,
            ReportField.USER_APP_START_DATE,
            ReportField.USER_CRASH_DATE,
            ReportField.DUMPSYS_MEMINFO,
            ReportField.LOGCAT,
            ReportField.INSTALLATION_ID,
            ReportField.DEVICE_FEATURES,
            ReportField.ENVIRONMENT,
            ReportField.SHARED_PREFERENCES
    );
}

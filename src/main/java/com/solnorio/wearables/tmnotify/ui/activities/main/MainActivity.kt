/*
 * Hosts the menu fragment, applies the app's chosen language before any resources load, and
 * settles pending requests when the system returns permission or activity results. onCreate
 * injects dependencies before calling super, registers one Crashlytics log sink, inflates the
 * layout and adds the fragment only on a fresh start. Every onStart asks for the Bluetooth
 * permission set that fits the OS version. onRequestPermissionsResult and onActivityResult look up
 * a PendingRequest by its request code and call succeed or fail on it, judging by its type. A
 * touch outside a focused EditText clears its focus and hides the keyboard.
 */
package com.solnorio.wearables.tmnotify.ui.activities.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.InputType
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import callbacks.ClickHandler
import callbacks.ResultHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.solnorio.util.android.BluetoothEnableHelper.BluetoothNotEnabledError
import com.solnorio.util.android.LocalizationEnableHelper.LocalizationEnableError
import com.solnorio.util.android.NotificationBarAccessHelper.NotificationBarAccessError
import com.solnorio.util.android.PermissionsHelper.PermissionNotGrantedError
import com.solnorio.wearables.tmnotify.R
import app.list.DeviceListController
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import databinding.MainBinding
import app.menu.MenuFragment
import helpers.Helpers
import helpers.LocalizationUtil
import java.util.Locale
import javax.inject.Inject
import async.AppLog
import app.ble2.CrashlyticsLogger
import permissions.PermissionHelper
import requests.BluetoothRequest
import requests.NotificationAccessRequest
import requests.LocalizationRequest
import requests.PendingRequest
import requests.PermissionRequest
import requests.ActivityCreations
import startup.MainThreadCheck

/**
 * Fills DeviceListController through requestBluetoothPermissions, and HasAndroidInjector through
 * androidInjector, which hands Dagger the dispatcher injected into this activity.
 */
class MainActivity : AppCompatActivity(), DeviceListController, HasAndroidInjector {
    /**
     * Set by AndroidInjection.inject in injectDependencies, so it is ready before onCreate adds it
     * to the container.
     */
    @Inject
    lateinit var mainFragment: MenuFragment

    /**
     * Assigned in onCreate; onStart and setStatusText read it, so neither may run before onCreate.
     */
    lateinit var binding: MainBinding
    /**
     * Read from the configuration in onCreate and overwritten in onConfigurationChanged.
     */
    @JvmField var orientation: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs inside initialize, after injection, so onCreate must not call it a
        // second time.
        initialize(savedInstanceState)

        // One log sink for the process: a recreated activity does not add a second one.
        if (AppLog.loggers.none { it is CrashlyticsLogger }) CrashlyticsLogger().also { helper ->
            AppLog.loggers.add(helper)
        }

        try {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        } catch (e: IllegalStateException) {
            //FirebaseApp not initialize
        }

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        orientation = resources.configuration.orientation

        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // onSaveInstanceState always writes this flag, so after recreation the fragment manager
        // restores the fragment it already holds. Adding it again here would put a second
        // MenuFragment in the same container.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("DoNotInitialize")) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, mainFragment, TAG_MAIN_FRAGMENT)
                .commit()
        }
    }

    fun initialize(savedInstanceState: Bundle?) {
        injectDependencies(savedInstanceState)
        // Runs after super.onCreate, so it checks the thread before any views are built.
        MainThreadCheck.assertMainThread()

        // Grows by one on every creation, recreations included, so a rotation counts as a new
        // creation.
        ActivityCreations.count = ActivityCreations.count + 1L
    }

    fun injectDependencies(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    fun startSuper() {
        // Called from onStart, which must reach the framework's onStart through this method.
        super.onStart()
    }

    override fun onStart() {
        startSuper()
        // Makes a new request on every start; onStart ignores the returned PermissionRequest.
        requestBluetoothPermissions()

        // Sets a new listener on every start, replacing the previous one on the same button.
        binding.button.setOnClickListener(ClickHandler(3, this))
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun setStatusText(text: String) {
        // Needs binding, so calling it before onCreate throws.
        binding.statusText.text = text
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )

        MainThreadCheck.assertMainThread()

        // A code with no matching request, or a request of another type, falls through with
        // nothing done.
        val request: PendingRequest? = PendingRequest.findRequest(requestCode)

        if (request is PermissionRequest) {
            // The request fails on the first result that is not granted, so the logged results
            // matter only up to that entry. An empty result array is an interrupted request and
            // fails too.
            if (grantResults.isEmpty()) {
                request.fail(PermissionNotGrantedError())
                return
            }
            // With results [GRANTED, DENIED, GRANTED] the loop fails on the second entry and
            // returns, so it never reads the third.
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    request.fail(PermissionNotGrantedError())
                    AppLog.log(
                        "PermissionsHelper",
                        "onRequestPermissionsResult, not all permissions granted, checking for - " + permissions.contentToString() + ", results valid only to first not granted - " + grantResults.contentToString()
                    )
                    return
                }
            }
            AppLog.log(
                "PermissionsHelper",
                "onRequestPermissionsResult, permissions granted, checking for - " + permissions.contentToString()
            )
            // Reached only when every entry is granted; the request succeeds with a null value.
            request.succeed(null)
        }
    }

    override fun attachBaseContext(base: Context) {
        // Runs before onCreate, so the layout and every getString call see the chosen locale.
        val defaultLanguage: String = Helpers.systemLanguage(base)

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(base)
        val languagePref = "language_key"
        // A saved "language_key" value wins; with none saved, the system language is used.
        val language = sharedPreferences.getString(languagePref, null) ?: defaultLanguage

        val locale = Locale(language)
        // Changes the default locale for the whole process, not only this activity.
        Locale.setDefault(locale)

        // Works on a copy, so the base context's own configuration stays as it was.
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(locale)

        super.attachBaseContext(base.createConfigurationContext(configuration))
    }

    override fun requestBluetoothPermissions(): PermissionRequest {
        // Up to API 28 the set is BLUETOOTH plus coarse location; API 29 and 30 use BLUETOOTH,
        // BLUETOOTH_ADMIN and fine location; from API 31 on, only the scan and connect
        // permissions. A device on API 30 takes the second branch.
        val permissions = if (VERSION.SDK_INT <= VERSION_CODES.P) {
            arrayOf<String>(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        } else if (VERSION.SDK_INT <= VERSION_CODES.R) {
            arrayOf<String>(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            arrayOf<String>(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        }

        // Picks the rationale by which location permission is in the set. On API 31 and above
        // neither is present, so the generic message is used.
        val permissionRationaleMessage: String = if (permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            getString(R.string.m_permission_location)
        } else if (permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            getString(R.string.m_permission_fine_location)
        } else {
            getString(R.string.m_permission)
        }

        // The spread operator passes the chosen array as the varargs list of permissions.
        return PermissionHelper.create(
            this,
            permissionRationaleMessage,
            getString(R.string.t_permission),
            getString(R.string.fr_settings),
            *permissions
        ).requestPermissions(ResultHandler(9, this))
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only the start of a gesture is checked, so moves and lifts inside a drag are left alone.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val currentFocusView = currentFocus
            if (currentFocusView is EditText) {
                val outRect = Rect()
                currentFocusView.getGlobalVisibleRect(outRect)

                // Raw coordinates are screen-based, like the global visible rect. If the field
                // covers y 100 to 250 and the tap lands at y 600, focus clears and the keyboard
                // hides.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    currentFocusView.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(currentFocusView.windowToken, 0)
                }
            }
        }
        // The event is still dispatched, so the tapped view gets it as usual.
        return super.dispatchTouchEvent(event)
    }

    override fun finish() {
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        MainThreadCheck.assertMainThread()
        // The same code is looked up three times. Each block acts only when the request it finds
        // has that block's type.
        val notificationAccessRequest: PendingRequest? = PendingRequest.findRequest(requestCode)

        if (notificationAccessRequest is NotificationAccessRequest) {
            // Judged by querying the current access state; resultCode is not read here.
            val granted: Boolean = Helpers.isNotificationAccessGranted(this)
            if (!granted) {
                notificationAccessRequest.fail(NotificationBarAccessError())
            } else {
                notificationAccessRequest.succeed(null)
            }
        }

        MainThreadCheck.assertMainThread()

        val bluetoothRequest: PendingRequest? = PendingRequest.findRequest(requestCode)
        if (bluetoothRequest is BluetoothRequest) {
            // Unlike the other two blocks, this one trusts resultCode: anything other than
            // RESULT_OK fails the request.
            if (resultCode != RESULT_OK) {
                bluetoothRequest.fail(BluetoothNotEnabledError())
            } else {
                bluetoothRequest.succeed(null)
            }
        }

        MainThreadCheck.assertMainThread()
        val localizationRequest: PendingRequest? = PendingRequest.findRequest(requestCode)
        if (localizationRequest is LocalizationRequest) {
            // Like notification access, judged by the live setting rather than resultCode.
            val enabled: Boolean = LocalizationUtil.isLocalizationEnabled(this)
            if (!enabled) {
                localizationRequest.fail(LocalizationEnableError())
            } else {
                localizationRequest.succeed(null)
            }
        }
    }

    override fun onBackPressed() {
        val focusedView = currentFocus
        if (focusedView is EditText) {
            // The focused field takes TYPE_NULL before the default back handling runs, so it stops
            // taking text input.
            focusedView.inputType = InputType.TYPE_NULL
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Keeps the field in step when the activity handles a configuration change itself.
        orientation = newConfig.orientation
        super.onConfigurationChanged(newConfig)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read in onCreate to skip adding the fragment a second time.
        outState.putBoolean("DoNotInitialize", true)
        super.onSaveInstanceState(outState)
    }

    override fun androidInjector(): AndroidInjector<Any>? {
        // Null until AndroidInjection.inject in onCreate has filled the field.
        return injector
    }

    @Inject
    @JvmField
    var injector: DispatchingAndroidInjector<Any>? = null

    companion object {

        const val FLAG_NONE: Int = 0

        /**
         * Tag under which onCreate adds the fragment, so it can be found in the fragment manager
         * later.
         */
        private const val TAG_MAIN_FRAGMENT: String = "main_fragment_tag"
    }
}

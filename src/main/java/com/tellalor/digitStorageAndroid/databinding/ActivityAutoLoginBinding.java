/*
 * Holds typed references to the views of the activity_auto_login layout: the credentials inputs,
 * the device selection, the backup path controls and the two switches. inflate inflates the layout
 * without a parent and checks twenty-three IDs in a fixed order, each nested inside the previous
 * one. It builds the binding only when all of them are found; the first missing ID stops the
 * lookups and is reported in a NullPointerException. Four checked views (hintText,
 * layoutAutoLoginDevices, mainScrollView, titleText) are not stored, so the layout must contain
 * them even though the binding exposes no field for them.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tellalor.digitStorageAndroid.R;

public final class ActivityAutoLoginBinding implements ViewBinding {
    /**
     * The inflated root; inflate casts it to ConstraintLayout, so the layout's root element must
     * be one.
     */
    public final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * For a binding built by inflate, every view field from here down is non-null, because the
     * constructor runs only after all lookups succeed.
     */
    public final TextView btnBack;

    public final Button btnSave;

    public final Button btnSelectBackupPath;

    /**
     * etPassword and etUsername are the editable inputs; layoutPassword and layoutUsername are
     * separate TextInputLayout fields, each found by its own ID.
     */
    public final TextInputEditText etPassword;

    public final TextInputEditText etUsername;

    public final ImageView helpIcon;

    /**
     * layoutBackupLocation, layoutDeviceHint and layoutDeviceSelection are kept as LinearLayout
     * references, so callers can act on each group as a whole.
     */
    public final LinearLayout layoutBackupLocation;

    public final LinearLayout layoutDeviceHint;

    public final LinearLayout layoutDeviceSelection;

    public final TextInputLayout layoutPassword;

    public final TextInputLayout layoutUsername;

    /**
     * The device list control; it is a plain Spinner, so it shows nothing until a caller gives it
     * an adapter.
     */
    public final Spinner spinnerDevices;

    /**
     * switchAutoLogin and switchPhotoBackup are SwitchMaterial widgets from the Material
     * Components library; a different class under either ID fails the cast in inflate.
     */
    public final SwitchMaterial switchAutoLogin;

    public final SwitchMaterial switchPhotoBackup;

    /**
     * The TextViews from here down are kept so callers can change their text; hintText and
     * titleText are checked in inflate but have no field.
     */
    public final TextView tvAutoLoginDevices;

    public final TextView tvAutoLoginList;

    public final TextView tvDestinationHint;

    public final TextView tvDevicesHint;

    public final TextView tvSelectedSourcePath;

    /**
     * Takes the root followed by the nineteen stored views, in the same order as the field
     * declarations. It assigns them without any check, so calling it directly skips the non-null
     * guarantee that inflate provides.
     */
    public ActivityAutoLoginBinding(ConstraintLayout rootViewParam,
            TextView btnBackParam,
            Button btnSaveParam,
            Button btnSelectBackupPathParam,
            TextInputEditText etPasswordParam,
            TextInputEditText etUsernameParam,
            ImageView helpIconParam,
            LinearLayout layoutBackupLocationParam,
            LinearLayout layoutDeviceHintParam,
            LinearLayout layoutDeviceSelectionParam,
            TextInputLayout layoutPasswordParam,
            TextInputLayout layoutUsernameParam,
            Spinner spinnerDevicesParam,
            SwitchMaterial switchAutoLoginParam,
            SwitchMaterial switchPhotoBackupParam,
            TextView tvAutoLoginDevicesParam,
            TextView tvAutoLoginListParam,
            TextView tvDestinationHintParam,
            TextView tvDevicesHintParam,
            TextView tvSelectedSourcePathParam) {
        this.rootView=rootViewParam;

        this.btnBack=btnBackParam;

        this.btnSave=btnSaveParam;

        this.btnSelectBackupPath=btnSelectBackupPathParam;

        this.etPassword=etPasswordParam;

        this.etUsername=etUsernameParam;

        this.helpIcon=helpIconParam;

        this.layoutBackupLocation=layoutBackupLocationParam;

        this.layoutDeviceHint=layoutDeviceHintParam;

        this.layoutDeviceSelection=layoutDeviceSelectionParam;

        this.layoutPassword=layoutPasswordParam;

        this.layoutUsername=layoutUsernameParam;

        this.spinnerDevices=spinnerDevicesParam;

        this.switchAutoLogin=switchAutoLoginParam;

        this.switchPhotoBackup=switchPhotoBackupParam;

        this.tvAutoLoginDevices=tvAutoLoginDevicesParam;

        this.tvAutoLoginList=tvAutoLoginListParam;

        this.tvDestinationHint=tvDestinationHintParam;

        this.tvDevicesHint=tvDevicesHintParam;

        this.tvSelectedSourcePath=tvSelectedSourcePathParam;
    }

    public static ActivityAutoLoginBinding inflate(LayoutInflater inflater) {

        // A null parent with attachToRoot false returns the layout's own root, and its XML layout
        // parameters are not resolved against a parent; the caller attaches the view.
        View view2=inflater.inflate(R.layout.activity_auto_login, null, false);

        // id is updated before each lookup, so when one fails it still names that view for the
        // error message. Unlike ActivityAboutBinding, these IDs use camelCase names such as
        // btnBack.
        int id=R.id.btnBack;

        // Each result is cast to its expected type; a mismatched class under an ID throws
        // ClassCastException instead of the missing-view error.
        TextView btnBack = (TextView)ViewLookup.findChildViewById(view2, id);
        if (btnBack != null) {

            id= R.id.btnSave;

            Button btnSave = (Button)ViewLookup.findChildViewById(view2, id);
            if (btnSave != null) {

                id=R.id.btnSelectBackupPath;

                Button btnSelectBackupPath = (Button)ViewLookup.findChildViewById(view2, id);
                if (btnSelectBackupPath != null) {

                    id= R.id.etPassword;

                    TextInputEditText etPassword = (TextInputEditText)ViewLookup.findChildViewById(view2, id);
                    if (etPassword != null) {

                        id= R.id.etUsername;

                        TextInputEditText etUsername = (TextInputEditText)ViewLookup.findChildViewById(view2, id);
                        if (etUsername != null) {

                            id= R.id.helpIcon;

                            ImageView helpIcon = (ImageView)ViewLookup.findChildViewById(view2, id);
                            if (helpIcon != null) {

                                // hintText must exist for inflate to succeed, but it is only
                                // checked; no field keeps it.
                                id= R.id.hintText;

                                TextView hintText = (TextView)ViewLookup.findChildViewById(view2, id);
                                if (hintText != null) {

                                    // layoutAutoLoginDevices is also checked only for presence and
                                    // is not passed to the constructor.
                                    id= R.id.layoutAutoLoginDevices;

                                    LinearLayout layoutAutoLoginDevices = (LinearLayout)ViewLookup.findChildViewById(view2, id);
                                    if (layoutAutoLoginDevices != null) {

                                        id=R.id.layoutBackupLocation;

                                        LinearLayout layoutBackupLocation = (LinearLayout)ViewLookup.findChildViewById(view2, id);
                                        if (layoutBackupLocation != null) {

                                            id= R.id.layoutDeviceHint;

                                            LinearLayout layoutDeviceHint = (LinearLayout)ViewLookup.findChildViewById(view2, id);
                                            if (layoutDeviceHint != null) {

                                                id= R.id.layoutDeviceSelection;

                                                LinearLayout layoutDeviceSelection = (LinearLayout)ViewLookup.findChildViewById(view2, id);
                                                if (layoutDeviceSelection != null) {

                                                    id= R.id.layoutPassword;

                                                    TextInputLayout layoutPassword = (TextInputLayout)ViewLookup.findChildViewById(view2, id);
                                                    if (layoutPassword != null) {

                                                        id= R.id.layoutUsername;

                                                        TextInputLayout layoutUsername = (TextInputLayout)ViewLookup.findChildViewById(view2, id);
                                                        if (layoutUsername != null) {

                                                            // The scroll container is required but not stored.
                                                            id= R.id.mainScrollView;

                                                            NestedScrollView nestedScrollView = (NestedScrollView)ViewLookup.findChildViewById(view2, id);
                                                            if (nestedScrollView != null) {

                                                                id= R.id.spinnerDevices;

                                                                Spinner spinnerDevices = (Spinner)ViewLookup.findChildViewById(view2, id);
                                                                if (spinnerDevices != null) {

                                                                    id= R.id.switchAutoLogin;

                                                                    SwitchMaterial switchAutoLogin = (SwitchMaterial)ViewLookup.findChildViewById(view2, id);
                                                                    if (switchAutoLogin != null) {

                                                                        id= R.id.switchPhotoBackup;

                                                                        SwitchMaterial switchPhotoBackup = (SwitchMaterial)ViewLookup.findChildViewById(view2, id);
                                                                        if (switchPhotoBackup != null) {

                                                                            // titleText is the fourth and last view that is
                                                                            // checked but not exposed.
                                                                            id= R.id.titleText;

                                                                            TextView titleText = (TextView)ViewLookup.findChildViewById(view2, id);
                                                                            if (titleText != null) {

                                                                                id= R.id.tvAutoLoginDevices;

                                                                                TextView tvAutoLoginDevices = (TextView)ViewLookup.findChildViewById(view2, id);
                                                                                if (tvAutoLoginDevices != null) {

                                                                                    id= R.id.tvAutoLoginList;

                                                                                    TextView tvAutoLoginList = (TextView)ViewLookup.findChildViewById(view2, id);
                                                                                    if (tvAutoLoginList != null) {

                                                                                        id= R.id.tvDestinationHint;

                                                                                        TextView tvDestinationHint = (TextView)ViewLookup.findChildViewById(view2, id);
                                                                                        if (tvDestinationHint != null) {

                                                                                            id= R.id.tvDevicesHint;

                                                                                            TextView tvDevicesHint = (TextView)ViewLookup.findChildViewById(view2, id);
                                                                                            if (tvDevicesHint != null) {

                                                                                                id= R.id.tvSelectedSourcePath;

                                                                                                TextView tvSelectedSourcePath = (TextView)ViewLookup.findChildViewById(view2, id);
                                                                                                // The only successful return, reached when all
                                                                                                // twenty-three lookups have found their views; only
                                                                                                // nineteen of them are passed on with the root.
                                                                                                if (tvSelectedSourcePath != null)
                                                                                                    return new ActivityAutoLoginBinding(
                                                                                                        (ConstraintLayout)view2, btnBack,
                                                                                                        btnSave, btnSelectBackupPath,
                                                                                                        etPassword, etUsername,
                                                                                                        helpIcon, layoutBackupLocation,
                                                                                                        layoutDeviceHint, layoutDeviceSelection,
                                                                                                        layoutPassword, layoutUsername,
                                                                                                        spinnerDevices, switchAutoLogin,
                                                                                                        switchPhotoBackup, tvAutoLoginDevices,
                                                                                                        tvAutoLoginList, tvDestinationHint,
                                                                                                        tvDevicesHint,tvSelectedSourcePath);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a null lookup; getResourceName turns the failing ID into its full
        // package:id/name form for the message.
        String resourceName = view2.getResources().getResourceName(id);

        NullPointerException nullErrorPointer = new NullPointerException("Missing required view with ID: ".concat(resourceName));

        throw nullErrorPointer;
    }
}

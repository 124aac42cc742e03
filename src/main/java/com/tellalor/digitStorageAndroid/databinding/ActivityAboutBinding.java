/*
 * Holds typed references to the views of the activity_about layout. inflate inflates the layout
 * without a parent and looks up each required child by ID in a fixed order. It builds the binding
 * only if every lookup returns non-null; otherwise it throws a NullPointerException naming the
 * first missing ID. iv_app_logo, mainScrollView and tv_icp are checked but not kept, so the layout
 * must contain them even though callers cannot reach them through this object.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tellalor.digitStorageAndroid.R;

public final class ActivityAboutBinding implements ViewBinding {
    /**
     * The inflated root; the cast in inflate requires the layout's root element to be a
     * ConstraintLayout, or a ClassCastException is thrown.
     */
    public final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * For a binding built by inflate, this field and the view fields below it are never null,
     * because the constructor is reached only after every lookup succeeds.
     */
    public final TextView btnBack;

    public final LinearLayout itemCheckUpdate;

    public final LinearLayout itemFeatures;

    public final LinearLayout itemHelpFeedback;

    public final LinearLayout itemPrivacyPolicy;

    public final LinearLayout itemUserAgreement;

    public final TextView tvAppName;

    public final TextView tvCopyright;

    public final TextView tvVersion;

    /**
     * Only assigns fields and does not check anything, so calling it directly skips the non-null
     * guarantee that inflate provides.
     */
    public ActivityAboutBinding(ConstraintLayout rootViewParam,
            TextView btnBackParam,
            LinearLayout itemCheckUpdateParam,
            LinearLayout itemFeaturesParam,
            LinearLayout itemHelpFeedbackParam,
            LinearLayout itemPrivacyPolicyParam,
            LinearLayout itemUserAgreementParam,
            TextView tvAppNameParam,
            TextView tvCopyrightParam,
            TextView tvVersionParam) {
        this.rootView=rootViewParam;

        this.btnBack=btnBackParam;

        this.itemCheckUpdate=itemCheckUpdateParam;

        this.itemFeatures=itemFeaturesParam;

        this.itemHelpFeedback=itemHelpFeedbackParam;

        this.itemPrivacyPolicy=itemPrivacyPolicyParam;

        this.itemUserAgreement=itemUserAgreementParam;

        this.tvAppName=tvAppNameParam;

        this.tvCopyright=tvCopyrightParam;

        this.tvVersion=tvVersionParam;
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater) {

        // With a null parent and attachToRoot false, the root's XML layout parameters are not
        // resolved against a parent; the caller attaches the view, for example through
        // setContentView(binding.rootView).
        View view2 = inflater.inflate(R.layout.activity_about, null, false);

        // id always holds the ID currently being looked up, so after a failed check it still names
        // that view. If item_features is missing, the lookup stops there and the exception reports
        // item_features.
        int id=R.id.btn_back;

        // Each result is cast to its expected type; a view of a different class under this ID
        // throws ClassCastException instead of the missing-view error.
        TextView btnBack = (TextView)ViewLookup.findChildViewById(view2, id);
        if (btnBack != null) {

            id=R.id.item_check_update;

            LinearLayout itemCheckUpdate = (LinearLayout)ViewLookup.findChildViewById(view2, id);
            if (itemCheckUpdate != null) {

                id=R.id.item_features;

                LinearLayout itemFeatures = (LinearLayout)ViewLookup.findChildViewById(view2, id);
                if (itemFeatures != null) {

                    id=R.id.item_help_feedback;

                    LinearLayout itemHelpFeedback = (LinearLayout)ViewLookup.findChildViewById(view2, id);
                    if (itemHelpFeedback != null) {

                        id=R.id.item_privacy_policy;

                        LinearLayout itemPrivacyPolicy = (LinearLayout)ViewLookup.findChildViewById(view2, id);
                        if (itemPrivacyPolicy != null) {

                            id=R.id.item_user_agreement;

                            LinearLayout itemUserAgreement = (LinearLayout)ViewLookup.findChildViewById(view2, id);
                            if (itemUserAgreement != null) {

                                id=R.id.iv_app_logo;

                                // The logo is only checked for presence; no field keeps it.
                                ImageView view6 = (ImageView)ViewLookup.findChildViewById(view2, id);
                                if (view6 != null) {

                                    id=R.id.mainScrollView;

                                    // The scroll container is checked but not stored, so the
                                    // screen cannot reach it through this binding.
                                    NestedScrollView nestedScrollView = (NestedScrollView)ViewLookup.findChildViewById(view2, id);
                                    if (nestedScrollView != null) {

                                        id=R.id.tv_app_name;

                                        TextView tvAppName = (TextView)ViewLookup.findChildViewById(view2, id);
                                        if (tvAppName != null) {

                                            id=R.id.tv_copyright;

                                            TextView tvCopyright = (TextView)ViewLookup.findChildViewById(view2, id);
                                            if (tvCopyright != null) {

                                                id=R.id.tv_icp;

                                                // tv_icp is also checked only for presence.
                                                TextView view11 = (TextView)ViewLookup.findChildViewById(view2, id);
                                                if (view11 != null) {

                                                    id=R.id.tv_version;

                                                    TextView tvVersion = (TextView)ViewLookup.findChildViewById(view2, id);
                                                    // The only successful return, reached when all
                                                    // twelve lookups have succeeded.
                                                    if (tvVersion != null)
                                                        return new ActivityAboutBinding(
                                                            (ConstraintLayout)view2, btnBack,
                                                            itemCheckUpdate, itemFeatures,
                                                            itemHelpFeedback, itemPrivacyPolicy,
                                                            itemUserAgreement, tvAppName,
                                                            tvCopyright, tvVersion);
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

        // Reached only when a lookup returned null; getResourceName gives the full package:id/name
        // form of that ID.
        String resourceName = view2.getResources().getResourceName(id);

        NullPointerException nullErrorPointer = new NullPointerException("Missing required view with ID: ".concat(resourceName));

        throw nullErrorPointer;
    }
}

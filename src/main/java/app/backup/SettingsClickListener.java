/*
 * Handles clicks for several settings rows with one listener class, where the kind fixed at
 * construction chooses the action. The actions open the about screen, open a help web page in an
 * external browser, open the permissions screen, launch auto-login through the fragment's result
 * launcher, or open the security screen. Each action catches its own failures and shows a toast,
 * shows a fallback dialog, or ignores the error, so a click never throws out of onClick.
 */
package app.backup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.tellalor.digitStorageAndroid.AboutActivity;
import com.tellalor.digitStorageAndroid.AutoLoginActivity;
import com.tellalor.digitStorageAndroid.PermissionActivity;
import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.SecurityActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {

   /**
    * 0 opens about, 1 opens the help page, 2 opens permissions, 3 opens auto-login, and any other
    * value opens security.
    */
   public final int kind;
   public final SettingsFragment owner;

   public SettingsClickListener(SettingsFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(View v) {
      switch (this.kind) {

         case 0: {
            BaseFragment this$0 = this.owner;
            Intrinsics.checkNotNullParameter(this$0, "this$0");

            try {
               Intent intent = new Intent(this$0.requireContext(), AboutActivity.class);
               this$0.startActivity(intent);
            } catch (Exception aboutError) {
               // If the about activity cannot start, a dialog shows the app name and version
               // instead; a failure of that dialog is also swallowed.
               try {
                  AlertDialogBuilder builder = new AlertDialogBuilder(this$0.requireContext(), R.style.AlertHomeLevel);
                  ((DialogParams)builder.params).title = "关于";
                  ((DialogParams)builder.params).message = "应用名称：我的云盘\n版本号 1.0.3";
                  builder.setPositiveButton("确定", null);
                  builder.show();
               } catch (Exception dialogError) {
               }
            }
            break;
         }
         case 1: {
            BaseFragment this$0 = this.owner;
            Intrinsics.checkNotNullParameter(this$0, "this$0");

            try {
               // Every activity that can view the URL is queried so one package can be picked
               // explicitly instead of leaving the choice to the system.
               Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appvendor.example/howto_faq.html"));
               List<ResolveInfo> resolveInfos = this$0.requireContext().getPackageManager().queryIntentActivities(intent, 0);
               Intrinsics.checkNotNullExpressionValue(resolveInfos, "queryIntentActivities(...)");
               // collectionSizeOrDefault presizes the list to the number of handlers.
               Collection<String> packageNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(resolveInfos, 10));
               Iterator<ResolveInfo> infoIterator = resolveInfos.iterator();

               while (infoIterator.hasNext()) {
                  ResolveInfo item = infoIterator.next();
                  packageNames.add(item.activityInfo.packageName);
               }

               // This app's own package is dropped, so the intent is never routed back into
               // itself.
               Collection<String> otherPackages = new ArrayList<>();
               Iterator<String> nameIterator = packageNames.iterator();

               while (nameIterator.hasNext()) {
                  String element = nameIterator.next();

                  if (!Intrinsics.areEqual(element, this$0.requireContext().getPackageName())) {
                     otherPackages.add(element);
                  }
               }

               // Prefer a preinstalled (system) browser among the other handlers
               String packageName = null;
               nameIterator = otherPackages.iterator();

               while (nameIterator.hasNext()) {
                  String it = nameIterator.next();
                  Intrinsics.checkNotNull(it);

                  try {
                     ApplicationInfo appInfo = this$0.requireContext().getPackageManager().getPackageInfo(it, 0).applicationInfo;
                     // Bit 1 is ApplicationInfo.FLAG_SYSTEM. Handlers that are not preinstalled,
                     // or whose package lookup fails, are skipped.
                     if (appInfo == null || (appInfo.flags & 1) == 0) {
                        continue;
                     }
                  } catch (Exception packageError) {
                     continue;
                  }

                  packageName = it;
                  break;
               }

               // With no system handler, the first non-self handler in the query order is used;
               // the package list is rebuilt from resolveInfos for this pass.
               if (packageName == null) {
                  Collection<String> elements = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(resolveInfos, 10));

                  for (ResolveInfo resolveInfo : resolveInfos) {
                     elements.add(resolveInfo.activityInfo.packageName);
                  }

                  for (String element : elements) {
                     if (!Intrinsics.areEqual(element, this$0.requireContext().getPackageName())) {
                        packageName = element;
                        break;
                     }
                  }
               }

               // Pinning the package bypasses the chooser. When no other handler exists, the
               // unpinned intent is started and the system resolves it, which can throw
               // ActivityNotFoundException.
               if (packageName != null) {
                  intent.setPackage(packageName);
                  this$0.startActivity(intent);
               } else {
                  this$0.startActivity(intent);
               }
            } catch (ActivityNotFoundException notFound) {
               // No activity for the URL gives a long toast saying no browser was found; any other
               // failure gives a short toast saying the page cannot open.
               notFound.getMessage();
               Toast.makeText(this$0.requireContext(), "未找到可用的浏览器应用", Toast.LENGTH_LONG).show();
            } catch (Exception error) {
               error.getMessage();
               Toast.makeText(this$0.requireContext(), "无法打开网页", Toast.LENGTH_SHORT).show();
            }
            break;
         }
         case 2: {
            BaseFragment this$0 = this.owner;
            Intrinsics.checkNotNullParameter(this$0, "this$0");

            try {
               Intent intent = new Intent(this$0.requireContext(), PermissionActivity.class);
               this$0.startActivity(intent);
            } catch (Exception error) {
               Toast.makeText(this$0.requireContext(), "无法打开权限管理页面", Toast.LENGTH_SHORT).show();
            }
            break;
         }
         case 3: {
            SettingsFragment this$0 = this.owner;
            Intrinsics.checkNotNullParameter(this$0, "this$0");

            try {
               Intent intent = new Intent(this$0.requireContext(), AutoLoginActivity.class);
               // Launched through the fragment's registered result launcher rather than
               // startActivity, so the result returns to that launcher's callback.
               this$0.autoLoginLauncher.launch(intent);
            } catch (Exception error) {
               Toast.makeText(this$0.requireContext(), "无法打开自动登录页面", Toast.LENGTH_SHORT).show();
            }
            break;
         }
         default: {
            BaseFragment this$0 = this.owner;
            Intrinsics.checkNotNullParameter(this$0, "this$0");

            try {
               Intent intent = new Intent(this$0.requireContext(), SecurityActivity.class);
               // Failure to open the security screen is ignored with no user feedback.
               this$0.startActivity(intent);
            } catch (Exception error) {
            }
            break;
         }
      }
   }
}

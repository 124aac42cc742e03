/*
 * Updates the file-import screen from one observed value, with kind choosing how that value is
 * read: 0 is a loading flag, 1 is a file list, 2 is an error message, and any other kind is a save
 * result. Branches that react switch the fragment's loading, file-info, error and save-success
 * sections through its shared binding. Most branches show one section and hide the rest. The
 * loading and save branches also schedule a DelayedAction on the fragment's handler, with kind 0
 * after 3 s and kind 1 after 2 s.
 */
package app.backup;

import android.content.res.ColorStateList;
import android.view.View;
import androidx.core.content.ContextCompat;

import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.databinding.FragmentFileImportBinding;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class FileImportObserver extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * Fixed at construction; decides which branch of invoke runs for every value.
     */
    public final int kind;
    public final FileImportFragment fragment;

    public FileImportObserver(FileImportFragment fragment, int kind) {
        // Arity 1, matching the single argument of invoke.
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                Boolean isLoading = (Boolean) value;
                boolean loadingVisible = isLoading;
                FileImportFragment fragment = this.fragment;
                // When loading, shows the circular progress indicator instead of the linear one,
                // and sets the processing message.
                if (loadingVisible) {
                    fragment.binding.layoutLoading.setVisibility(View.VISIBLE);
                    fragment.binding.layoutFileInfo.setVisibility(View.GONE);
                    fragment.binding.layoutError.setVisibility(View.GONE);
                    fragment.binding.layoutSaveSuccess.setVisibility(View.GONE);
                    fragment.binding.progressLoading.setVisibility(View.VISIBLE);
                    fragment.binding.progressLinear.setVisibility(View.GONE);
                    FragmentFileImportBinding loadingBinding = fragment.binding;
                    String message = fragment.getString(R.string.import_processing);
                    loadingBinding.tvLoadingMessage.setText(message);

                    fragment.handler.postDelayed(new DelayedAction(fragment, 0), 3000L);
                } else {
                    // Clearing the flag only hides the loading section and leaves the other
                    // sections as the other branches set them.
                    FragmentFileImportBinding hiddenBinding = fragment.binding;
                    hiddenBinding.layoutLoading.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                List files = (List) value;
                // An empty list changes nothing on screen. Otherwise only the first file is shown
                // in detail.
                if (!files.isEmpty()) {
                    ContentFileInfo file = (ContentFileInfo) files.get(0);
                    FileImportFragment fragment = this.fragment;
                    FragmentFileImportBinding binding = fragment.binding;
                    binding.layoutFileInfo.setVisibility(View.VISIBLE);
                    binding = fragment.binding;
                    binding.layoutLoading.setVisibility(View.GONE);
                    binding = fragment.binding;
                    binding.layoutError.setVisibility(View.GONE);
                    binding = fragment.binding;
                    binding.layoutSaveSuccess.setVisibility(View.GONE);

                    // 根据文件类型设置图标
                    Locale locale = Locale.ROOT;
                    // Lowercasing with Locale.ROOT keeps the extension match independent of the
                    // device language.
                    String extension = file.extension.toLowerCase(locale);
                    FileTypeIcon typeIcon;
                    // The first matching group wins. An extension in none of these groups falls
                    // back to the generic gray file icon.
                    if (Arrays.asList(new String[]{"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"})
                            .contains(extension)) {
                        typeIcon = new FileTypeIcon(R.drawable.ic_image, R.color.image_blue);
                    } else if (Arrays.asList(new String[]{"mp4", "mov", "avi", "mkv", "3gp", "flv", "m4v", "wmv"})
                            .contains(extension)) {
                        typeIcon = new FileTypeIcon(R.drawable.ic_video, R.color.video_orange);
                    } else if (Arrays.asList(new String[]{"mp3", "m4a", "aac", "wav", "flac", "ogg", "wma"})
                            .contains(extension)) {
                        typeIcon = new FileTypeIcon(R.drawable.ic_audio, R.color.audio_purple);
                    } else if (extension.equals("pdf")) {
                        typeIcon = new FileTypeIcon(R.drawable.ic_pdf, R.color.pdf_red);
                    } else if (Arrays.asList(new String[]{"txt", "text", "log", "md", "rtf"}).contains(extension)) {
                        typeIcon = new FileTypeIcon(R.drawable.ic_text, R.color.text_blue);
                    } else if (Arrays.asList(new String[]{"zip", "rar", "7z", "tar", "gz", "bz2"}).contains(extension)) {
                        typeIcon = new FileTypeIcon(R.drawable.ic_archive, R.color.archive_brown);
                    } else if (extension.equals("apk")) {
                        typeIcon = new FileTypeIcon(R.drawable.ic_android, R.color.office_green);
                    } else if (Arrays.asList(new String[]{"doc", "docx"}).contains(extension)) {
                        // Office icons carry no tint, so the tint is cleared below and the
                        // drawable keeps its own colors.
                        typeIcon = new FileTypeIcon(R.drawable.ic_word, null);
                    } else if (Arrays.asList(new String[]{"xls", "xlsx", "csv"}).contains(extension)) {
                        typeIcon = new FileTypeIcon(R.drawable.ic_excel, null);
                    } else if (Arrays.asList(new String[]{"ppt", "pptx"}).contains(extension)) {
                        typeIcon = new FileTypeIcon(R.drawable.ic_ppt, null);
                    } else {
                        typeIcon = new FileTypeIcon(R.drawable.ic_file, R.color.file_gray);
                    }

                    binding = fragment.binding;
                    binding.ivFileIcon.setImageResource(typeIcon.iconRes);
                    Integer tintColor = typeIcon.tintRes;
                    if (tintColor != null) {
                        binding = fragment.binding;
                        // Turns the color resource into a color value; requireContext throws if
                        // the fragment is not attached.
                        ColorStateList tintList = ColorStateList.valueOf(ContextCompat.getColor(fragment.requireContext(), tintColor));
                        binding.ivFileIcon.setImageTintList(tintList);
                    } else {
                        binding = fragment.binding;
                        binding.ivFileIcon.setImageTintList(null);
                    }

                    binding = fragment.binding;
                    binding.ivFileIcon.setBackground(null);

                    binding = fragment.binding;
                    binding.tvFileName.setText(file.fileName);
                    binding = fragment.binding;
                    // The view model is fetched here but the result is not used.
                    fragment.getViewModel();
                    long size = file.fileSize;
                    // Picks a unit by thresholds of 1024. For example, 512 gives "512 B", 1536
                    // gives "1.5 KB" and 5000000 gives "4.8 MB"; gigabytes get two decimals.
                    // String.format uses the default locale, so the decimal separator can vary.
                    String sizeText = size < 1024L ? size + " B"
                            : size < 1048576L
                            ? String.format("%.1f KB", Arrays.copyOf(new Object[]{Double.valueOf(size / 1024.0)}, 1))
                            : size < 1073741824L
                            ? String.format("%.1f MB", Arrays.copyOf(new Object[]{Double.valueOf(size / 1048576.0)}, 1))
                            : String.format("%.2f GB", Arrays.copyOf(new Object[]{Double.valueOf(size / 1073741824.0)}, 1));
                    binding.tvFileSize.setText(sizeText);

                    // 显示文件类型
                    binding = fragment.binding;
                    String typeText = file.extension.toUpperCase(locale);
                    binding.tvFileType.setText(typeText);
                    // The warning appears only for sizes strictly above 104857600 bytes (100 ×
                    // 1048576).
                    if (size > 104857600L) {
                        fragment.binding.layoutLargeFileWarning.setVisibility(View.VISIBLE);
                    } else {
                        binding = fragment.binding;
                        binding.layoutLargeFileWarning.setVisibility(View.GONE);
                    }

                    // The count comes from the view model's current importedFiles value, not the
                    // list passed in. A null value counts as zero, and three files give a hint of
                    // 2.
                    List selectedFiles = fragment.getViewModel().importedFiles.getValue();
                    int totalFiles = selectedFiles != null ? selectedFiles.size() : 0;
                    if (totalFiles > 1) {
                        binding = fragment.binding;
                        int hiddenCount = totalFiles - 1;
                        String hint = fragment.getString(R.string.import_more_files_hint, hiddenCount);
                        binding.tvMoreFilesHint.setText(hint);
                        binding = fragment.binding;
                        binding.tvMoreFilesHint.setVisibility(View.VISIBLE);
                    } else {
                        binding = fragment.binding;
                        binding.tvMoreFilesHint.setVisibility(View.GONE);
                    }

                    binding = fragment.binding;
                    // Showing any file makes saving possible again after a previous save disabled
                    // the button.
                    binding.btnSave.setEnabled(true);
                }

                return Unit.INSTANCE;
            }
            case 2: {
                String error = (String) value;
                // A null message is ignored, so clearing the error does not hide the error
                // section.
                if (error != null) {
                    FileImportFragment fragment = this.fragment;
                    FragmentFileImportBinding errorBinding = fragment.binding;
                    errorBinding.layoutError.setVisibility(View.VISIBLE);
                    errorBinding = fragment.binding;
                    errorBinding.layoutFileInfo.setVisibility(View.GONE);
                    errorBinding = fragment.binding;
                    errorBinding.layoutLoading.setVisibility(View.GONE);
                    errorBinding = fragment.binding;
                    errorBinding.layoutSaveSuccess.setVisibility(View.GONE);

                    errorBinding = fragment.binding;
                    String title = fragment.getString(R.string.import_failed);
                    errorBinding.tvErrorTitle.setText(title);
                    errorBinding = fragment.binding;
                    errorBinding.tvErrorMessage.setText(error);
                    // 显示权限提示（如果错误信息包含权限相关内容）
                    boolean permissionRelated = StringsKt.contains(error, "\u6743\u9650", false)
                            || StringsKt.contains(error, "Permission", false)
                            || StringsKt.contains(error, "access", false);
                    int hintVisibility = permissionRelated ? View.VISIBLE : View.GONE;
                    errorBinding = fragment.binding;
                    errorBinding.tvPermissionHint.setVisibility(hintVisibility);
                }

                return Unit.INSTANCE;
            }
            default: {
                // A false result does nothing. A true one shows the success section without hiding
                // the others, and blocks a second save.
                Boolean isSaved = (Boolean) value;
                if (isSaved) {
                    FileImportFragment fragment = this.fragment;
                    FragmentFileImportBinding savedBinding = fragment.binding;
                    savedBinding.layoutSaveSuccess.setVisibility(View.VISIBLE);
                    savedBinding = fragment.binding;
                    savedBinding.btnSave.setEnabled(false);
                    fragment.handler.postDelayed(new DelayedAction(fragment, 1), 2000L);
                }

                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Handles a tap on a folder in the move-folder dialog by going into it. The current folder in the
 * shared state is pushed onto history, state.value becomes the tapped subfolder, and
 * DownloadFragment.startMoveTask reloads the dialog for that folder.
 */
package app.backup;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.tellalor.digitStorageAndroid.databinding.DialogMoveFolderBinding;

import java.io.File;
import java.util.Stack;

public final class FolderItemClickListener implements AdapterView.OnItemClickListener {
    public final ArrayAdapter adapter;
    public final DownloadFragment activity;
    public final FolderNode state;
    public final DialogMoveFolderBinding binding;
    public final File currentDir;
    // Navigation helpers used to walk deeper into folders or go back to parent state.
    public final Stack history;

    public FolderItemClickListener(ArrayAdapter adapter, Stack history, FolderNode state, DownloadFragment activity, DialogMoveFolderBinding binding, File currentDir) {
        this.adapter = adapter;
        this.history = history;
        this.state = state;
        this.activity = activity;
        this.binding = binding;
        this.currentDir = currentDir;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        String folderName = (String) adapter.getItem(position);
        // A null item is ignored, and history and state stay as they were.
        if (folderName != null) {
            Object node = state.value;
            // The push comes before the reassignment so that the parent stays retrievable; state
            // and history are shared with the caller, so the change is visible outside this
            // listener.
            history.push(node);
            state.value = new File((File) state.value, folderName);
            DownloadFragment.startMoveTask(activity, state, binding, currentDir, history);
        }
    }
}

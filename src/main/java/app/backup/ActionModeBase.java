/*
 * Abstract action-mode contract: subclasses hold the title, subtitle and custom view, take titles
 * and subtitles either as text or as string resource ids, expose a MenuBuilder and MenuInflater,
 * and implement finish and invalidate. The public tag and flag fields carry caller data and are
 * not used by this class.
 */
package app.backup;

import androidx.appcompat.view.menu.MenuBuilder;
import android.view.MenuInflater;
import android.view.View;

/** 操作模式基类
 * 提供标题、自定义视图、回调等管理
 */
public abstract class ActionModeBase {
    public Object tag;
    public boolean flag;

    public abstract void finish();

    public abstract View getCustomView();

    public abstract MenuBuilder getCallback();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract void invalidate();

    public abstract boolean isTitleOptional();

    public abstract void setCustomView(View view);

    public abstract void setTitleResId(int resId);

    public abstract void setTitle(CharSequence title);

    public abstract void setSubtitleResId(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitleOptional(boolean titleOptional);
}

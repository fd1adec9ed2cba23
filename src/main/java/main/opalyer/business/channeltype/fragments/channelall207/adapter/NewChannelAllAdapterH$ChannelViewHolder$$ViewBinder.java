/*
 * Binds the five views of a game row in NewChannelAllAdapterH into the holder's fields by resource
 * id, and clears them again on unbind. bind looks up each required view in the source and casts it
 * to the field's type, and the returned unbinder keeps the holder until unbind is called once.
 */
package main.opalyer.business.channeltype.fragments.channelall207.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class NewChannelAllAdapterH$ChannelViewHolder$$ViewBinder<T extends NewChannelAllAdapterH.ChannelViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field name when the layout lacks the id, and castView
    // fails the same way if the view has another type.
    target.gameIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.game_iv, "field 'gameIv'"), R.id.game_iv, "field 'gameIv'");
    target.gameAuthorNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.game_author_name_tv, "field 'gameAuthorNameTv'"), R.id.game_author_name_tv, "field 'gameAuthorNameTv'");
    target.gameNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.game_name_tv, "field 'gameNameTv'"), R.id.game_name_tv, "field 'gameNameTv'");
    target.gameWordNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.game_word_num_tv, "field 'gameWordNumTv'"), R.id.game_word_num_tv, "field 'gameWordNumTv'");
    target.gameTagIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.game_tag_iv, "field 'gameTagIv'"), R.id.game_tag_iv, "field 'gameTagIv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NewChannelAllAdapterH.ChannelViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, since the target is dropped after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field so the holder no longer references its views.
     */
    protected void unbind(T target) {
      target.gameIv = null;
      target.gameAuthorNameTv = null;
      target.gameNameTv = null;
      target.gameWordNumTv = null;
      target.gameTagIv = null;
    }
  }
}

/*
 * Connects the header row holder of the dynamics list to its nine views and later releases them.
 * bind looks up each view by id in source, casts it to the field's type and stores it on the
 * holder. It then returns an InnerUnbinder that keeps the holder until unbind clears the same nine
 * fields. Every field is set before bind returns, so the holder's setData can rely on all of them.
 */
package main.opalyer.business.friendly.selfdynamic.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class SelfDynamicAdapter$DynamicHeadVH$$ViewBinder<T extends main.opalyer.business.friendly.selfdynamic.adapter.SelfDynamicAdapter.DynamicHeadVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so it already holds the target, but it reaches the
    // caller only if every lookup below succeeds.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that uses the quoted field description when source has
    // no view with this id, so a header layout lacking any of these nine views cannot be bound.
    view = finder.findRequiredView(source, R.id.tv_wiki_expand, "field 'mTvWikiExpand'");
    target.mTvWikiExpand = finder.castView(view, R.id.tv_wiki_expand, "field 'mTvWikiExpand'");
    view = finder.findRequiredView(source, R.id.tv_selfinfo_more, "field 'mTvInfoMore'");
    target.mTvInfoMore = finder.castView(view, R.id.tv_selfinfo_more, "field 'mTvInfoMore'");
    view = finder.findRequiredView(source, R.id.tv_selfinfo_register, "field 'mTvRegister'");
    target.mTvRegister = finder.castView(view, R.id.tv_selfinfo_register, "field 'mTvRegister'");
    view = finder.findRequiredView(source, R.id.wiki_layout, "field 'mWikiLayout'");
    target.mWikiLayout = finder.castView(view, R.id.wiki_layout, "field 'mWikiLayout'");
    view = finder.findRequiredView(source, R.id.tv_selfinfo_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_selfinfo_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.tv_selfinfo_logintime, "field 'mTvLogin'");
    target.mTvLogin = finder.castView(view, R.id.tv_selfinfo_logintime, "field 'mTvLogin'");
    view = finder.findRequiredView(source, R.id.tv_wiki_detail, "field 'mTvWikiDetail'");
    target.mTvWikiDetail = finder.castView(view, R.id.tv_wiki_detail, "field 'mTvWikiDetail'");
    view = finder.findRequiredView(source, R.id.self_dynamic_head, "field 'mSelfDynamicHead'");
    target.mSelfDynamicHead = finder.castView(view, R.id.self_dynamic_head, "field 'mSelfDynamicHead'");
    view = finder.findRequiredView(source, R.id.wiki_expand_layout, "field 'mWikiExpandLayout'");
    target.mWikiExpandLayout = finder.castView(view, R.id.wiki_expand_layout, "field 'mWikiExpandLayout'");
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass return its own unbinder, for example one that also
   * clears extra fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends main.opalyer.business.friendly.selfdynamic.adapter.SelfDynamicAdapter.DynamicHeadVH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigned, so the holder keeps no view references afterwards.
     */
    protected void unbind(T target) {
      target.mTvWikiExpand = null;
      target.mTvInfoMore = null;
      target.mTvRegister = null;
      target.mWikiLayout = null;
      target.mTvAge = null;
      target.mTvLogin = null;
      target.mTvWikiDetail = null;
      target.mSelfDynamicHead = null;
      target.mWikiExpandLayout = null;
    }
  }
}

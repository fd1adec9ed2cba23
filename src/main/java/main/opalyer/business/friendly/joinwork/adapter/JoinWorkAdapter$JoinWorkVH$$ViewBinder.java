/*
 * Fills the ten view fields of JoinWorkAdapter.JoinWorkVH from the row layout by id, and returns
 * an unbinder that clears them. bind looks up each id with findRequiredView and casts the view to
 * the field's type with castView; the string passed along names the field in error messages. The
 * returned InnerUnbinder keeps the holder until unbind is called. unbind then sets every field
 * back to null and drops the holder, so bindings can be cleared only once.
 */
package main.opalyer.business.friendly.joinwork.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.yzw.kk.R;

public class JoinWorkAdapter$JoinWorkVH$$ViewBinder<T extends JoinWorkAdapter.JoinWorkVH> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.mIvJWCover = finder.castView(finder.findRequiredView(source, R.id.iv_push_game_cover, "field 'mIvJWCover'"), R.id.iv_push_game_cover, "field 'mIvJWCover'");
        target.mTvJWUptime = finder.castView(finder.findRequiredView(source, R.id.tv_push_game_uptime, "field 'mTvJWUptime'"), R.id.tv_push_game_uptime, "field 'mTvJWUptime'");
        target.mTvJWCollect = finder.castView(finder.findRequiredView(source, R.id.tv_push_game_collect, "field 'mTvJWCollect'"), R.id.tv_push_game_collect, "field 'mTvJWCollect'");
        target.mJWLayout = finder.castView(finder.findRequiredView(source, R.id.push_game_layout, "field 'mJWLayout'"), R.id.push_game_layout, "field 'mJWLayout'");
        target.mTvJWFlower = finder.castView(finder.findRequiredView(source, R.id.tv_push_game_flower, "field 'mTvJWFlower'"), R.id.tv_push_game_flower, "field 'mTvJWFlower'");
        target.mTvJWWord = finder.castView(finder.findRequiredView(source, R.id.tv_push_game_word, "field 'mTvJWWord'"), R.id.tv_push_game_word, "field 'mTvJWWord'");
        target.mJWFavLayout = finder.castView(finder.findRequiredView(source, R.id.push_game_fav_layout, "field 'mJWFavLayout'"), R.id.push_game_fav_layout, "field 'mJWFavLayout'");
        target.mTvJWTitle = finder.castView(finder.findRequiredView(source, R.id.tv_game_push_title, "field 'mTvJWTitle'"), R.id.tv_game_push_title, "field 'mTvJWTitle'");
        target.mIvJwSign = finder.castView(finder.findRequiredView(source, R.id.iv_push_game_sign, "field 'mIvJwSign'"), R.id.iv_push_game_sign, "field 'mIvJwSign'");
        target.mIvJWCollect = finder.castView(finder.findRequiredView(source, R.id.iv_push_game_collect, "field 'mIvJWCollect'"), R.id.iv_push_game_collect, "field 'mIvJWCollect'");
        return unbinder;
    }

    /**
     * Overridable hook: a subclass can return its own InnerUnbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target)
    {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends JoinWorkAdapter.JoinWorkVH> implements Unbinder
    {
        private T target;

        protected InnerUnbinder(T target)
        {
            this.target = target;
        }

        @Override
        public final void unbind()
        {
            // A second unbind finds target already null and throws, so each set of bindings can be
            // cleared exactly once.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls the same ten fields that bind filled.
         */
        protected void unbind(T target)
        {
            target.mIvJWCover = null;
            target.mTvJWUptime = null;
            target.mTvJWCollect = null;
            target.mJWLayout = null;
            target.mTvJWFlower = null;
            target.mTvJWWord = null;
            target.mJWFavLayout = null;
            target.mTvJWTitle = null;
            target.mIvJwSign = null;
            target.mIvJWCollect = null;
        }
    }
}

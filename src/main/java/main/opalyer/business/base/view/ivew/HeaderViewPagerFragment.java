/*
 * Combines BaseV4Fragment with HeaderScrollHelper's scrollable-container contract, adding no
 * members.
 */
package main.opalyer.business.base.view.ivew;

import com.custom.widget.HeaderScrollHelper;

import main.opalyer.business.base.view.BaseV4Fragment;

public abstract class HeaderViewPagerFragment extends BaseV4Fragment implements HeaderScrollHelper.ScrollableContainer {
}

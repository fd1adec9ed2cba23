/*
 * Holds one set of page and element tracking strings as an immutable value built through the
 * nested Builder. A caller creates a Builder, which fills uid from the logged-in user and utm_name
 * from the app channel when it is constructed. The caller then chains setters and calls build,
 * which copies every builder field into the final fields. The bean exposes getters only, and its
 * final fields cannot change after construction.
 */
package main.opalyer.Root.sensors.data;

import main.opalyer.MyApplication;

public class PageElementBean {

    private final String $element_content;
    private final String $title;
    private final String referer_$title;
    private final String uid;
    private final String $element_position;
    private final String profile_name;
    private final String click_key;
    private final String click_value;
    private final String view_key;
    private final String view_value;
    private final String referer_view_key;
    private final String referer_view_value;
    private final String utm_name;
    private final String $screen_name;


    /**
     * Delegates to a fresh Builder, so even an empty bean carries the current uid and channel as
     * uid and utm_name, with every other field null.
     */
    private PageElementBean() {
        this(new Builder());
    }


    /**
     * Copies each builder field by reference; since strings are immutable, changing or resetting
     * the builder afterwards does not affect this bean.
     */
    private PageElementBean(Builder builder) {
        $element_content = builder.$element_content;
        $title = builder.$title;
        referer_$title = builder.referer_$title;
        uid = builder.uid;
        $element_position = builder.$element_position;
        profile_name = builder.profile_name;
        click_key = builder.click_key;
        click_value = builder.click_value;
        view_key = builder.view_key;
        view_value = builder.view_value;
        referer_view_key = builder.referer_view_key;
        referer_view_value = builder.referer_view_value;
        utm_name = builder.utm_name;
        $screen_name = builder.$screen_name;
    }

    public String get$element_content() {
        return $element_content;
    }

    public String get$element_position() {
        return $element_position;
    }

    public String get$title() {
        return $title;
    }

    public String getClick_key() {
        return click_key;
    }

    public String getClick_value() {
        return click_value;
    }

    public String getProfile_name() {
        return profile_name;
    }

    public String getReferer_$title() {
        return referer_$title;
    }

    public String getReferer_view_key() {
        return referer_view_key;
    }

    public String getReferer_view_value() {
        return referer_view_value;
    }

    public String getUid() {
        return uid;
    }

    public String getUtm_name() {
        return utm_name;
    }

    public String getView_key() {
        return view_key;
    }

    public String getView_value() {
        return view_value;
    }

    /**
     * Mutable accumulator; each setter returns the same Builder so calls can be chained, and one
     * builder can produce several beans.
     */
    public final static class Builder {
        String $element_content;
        String $title;
        String referer_$title;
        /**
         * Read from MyApplication when the Builder is created, not at build time, so a user who
         * logs in later is not picked up unless setUid is called. MyApplication.userData and its
         * login must be non-null by then.
         */
        String uid = MyApplication.userData.login.uid;
        String $element_position;
        String profile_name;
        String click_key;
        String click_value;
        String view_key;
        String view_value;
        String referer_view_key;
        String referer_view_value;
        /**
         * Also fixed when the Builder is created, from the app's channel; with no setter for it,
         * every bean from this builder gets this value.
         */
        String utm_name = MyApplication.appInfo.getChanel(MyApplication.AppContext);
        String $screen_name;

        public Builder() {

        }

        /**
         * Can be called repeatedly; each call returns a new bean holding a snapshot of the current
         * values.
         */
        public PageElementBean build() {
            return new PageElementBean(this);
        }

        /**
         * Clears the fields of the builder passed in, not necessarily this one. uid is nulled too,
         * while utm_name and $screen_name keep their values, so a reused builder needs setUid
         * again to carry a user id.
         */
        public void resetBuilder(Builder builder) {
            builder.$element_content = null;
            builder.$title = null;
            builder.referer_$title = null;
            builder.uid = null;
            builder.$element_position = null;
            builder.profile_name = null;
            builder.click_key = null;
            builder.click_value = null;
            builder.view_key = null;
            builder.view_value = null;
            builder.referer_view_key = null;
            builder.referer_view_value = null;
        }

        public Builder set$element_content(String $element_content) {
            this.$element_content = $element_content;
            return this;
        }

        public Builder set$element_position(String $element_position) {
            this.$element_position = $element_position;
            return this;
        }

        public Builder set$screen_name(String $screen_name) {
            this.$screen_name = $screen_name;
            return this;
        }

        public Builder set$title(String $title) {
            this.$title = $title;
            return this;
        }

        public Builder setClick_key(String click_key) {
            this.click_key = click_key;
            return this;
        }

        public Builder setClick_value(String click_value) {
            this.click_value = click_value;
            return this;
        }

        public Builder setProfile_name(String profile_name) {
            this.profile_name = profile_name;
            return this;
        }

        public Builder setReferer_$title(String referer_$title) {
            this.referer_$title = referer_$title;
            return this;
        }

        public Builder setReferer_view_key(String referer_view_key) {
            this.referer_view_key = referer_view_key;
            return this;
        }

        public Builder setReferer_view_value(String referer_view_value) {
            this.referer_view_value = referer_view_value;
            return this;
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setView_key(String view_key) {
            this.view_key = view_key;
            return this;
        }

        public Builder setView_value(String view_value) {
            this.view_value = view_value;
            return this;
        }
    }

}

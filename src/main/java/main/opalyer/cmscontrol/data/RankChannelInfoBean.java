/*
 * Holds the display values for a three-place ranking block and lets callers overwrite them one key
 * at a time. Each value field has a matching *_KEY string equal to the field's own name. setInfo
 * compares an incoming key against these in order and assigns the value to the field that matches.
 * Every field starts with a preset value, so the block has content before any setInfo call. All
 * values are strings, including the isRank flag.
 */
package main.opalyer.cmscontrol.data;

import main.opalyer.Data.DataBase;

public class RankChannelInfoBean extends DataBase {
    /**
     * The keys are instance fields rather than constants, and setInfo reads them, so reassigning
     * one changes which incoming key updates its field.
     */
    public String isRank_KEY = "isRank";
    public String ranktitle_KEY = "ranktitle";
    public String cms_game_iv_rank3_KEY = "cms_game_iv_rank3";
    public String cms_game_reward_rank3_KEY = "cms_game_reward_rank3";
    public String cms_game_name_tv_rank3_KEY = "cms_game_name_tv_rank3";
    public String cms_game_author_name_tv_rank3_KEY = "cms_game_author_name_tv_rank3";
    public String cms_game_word_tv_rank3_KEY = "cms_game_word_tv_rank3";
    public String cms_game_iv_rank2_KEY = "cms_game_iv_rank2";
    public String cms_game_reward_rank2_KEY = "cms_game_reward_rank2";
    public String cms_game_name_tv_rank2_KEY = "cms_game_name_tv_rank2";
    public String cms_game_author_name_tv_rank2_KEY = "cms_game_author_name_tv_rank2";
    public String cms_game_word_tv_rank2_KEY = "cms_game_word_tv_rank2";
    public String cms_game_iv_rank1_KEY = "cms_game_iv_rank1";
    public String cms_game_reward_rank1_KEY = "cms_game_reward_rank1";
    public String cms_game_name_tv_rank1_KEY = "cms_game_name_tv_rank1";
    public String cms_game_author_name_tv_rank1_KEY = "cms_game_author_name_tv_rank1";
    public String cms_game_word_tv_rank1_KEY = "cms_game_word_tv_rank1";
    public String onclick_KEY = "onclick";

    /**
     * Text, not a boolean; it equals RefreshTypeConstant.TURE, so compare as strings.
     */
    public String isRank = "true";
    public String ranktitle = "890193";
    public String cms_game_iv_rank3 = "http://img.host.example/title/dc9bf746db65b87de6a522da79f9e445_26.jpg";
    public String cms_game_reward_rank3 = "5000元奖金";
    public String cms_game_name_tv_rank3 = "我在文字游戏的游戏里学游戏";
    public String cms_game_author_name_tv_rank3 = "示例作者";
    public String cms_game_word_tv_rank3 = "\ue610" + "10.0万";
    public String cms_game_iv_rank2 = "http://img.host.example/title/dc9bf746db65b87de6a522da79f9e445_26.jpg";
    public String cms_game_reward_rank2 = "5000元奖金";
    public String cms_game_name_tv_rank2 = "我在文字游戏的游戏里学游戏";
    public String cms_game_author_name_tv_rank2 = "示例作者";
    public String cms_game_word_tv_rank2 = "\ue610" + "10.0万";
    public String cms_game_iv_rank1 = "http://img.host.example/title/dc9bf746db65b87de6a522da79f9e445_26.jpg";
    public String cms_game_reward_rank1 = "5000元奖金";
    public String cms_game_name_tv_rank1 = "我在文字游戏的游戏里学游戏";
    public String cms_game_author_name_tv_rank1 = "示例作者";
    public String cms_game_word_tv_rank1 = "\ue610" + "10.0万";
    /**
     * Kept as comma-separated text; nothing in this class splits or acts on it.
     */
    public String onclick = "cahnnel_rank,rank";

    /**
     * Checks the branches in order and stops at the first match; the keys differ, so at most one
     * field changes. For example, setInfo("cms_game_name_tv_rank1", "X") sets
     * cms_game_name_tv_rank1 to "X" and leaves everything else alone. An unknown key changes
     * nothing and raises no error. A null key throws NullPointerException at the first equals. A
     * null value is stored as is.
     */
    public void setInfo(String key,String value)
    {
        if(key.equals(isRank_KEY))
        {
            isRank = value;
        }else if(key.equals(ranktitle_KEY))
        {
            ranktitle = value;
        }else if(key.equals(cms_game_iv_rank3_KEY))
        {
            cms_game_iv_rank3 = value;
        }else if(key.equals(cms_game_reward_rank3_KEY))
        {
            cms_game_reward_rank3 = value;
        }else if(key.equals(cms_game_name_tv_rank3_KEY))
        {
            cms_game_name_tv_rank3 = value;
        }else if(key.equals(cms_game_author_name_tv_rank3_KEY))
        {
            cms_game_author_name_tv_rank3 = value;
        }else if(key.equals(cms_game_word_tv_rank3_KEY))
        {
            cms_game_word_tv_rank3 = value;
        }else if(key.equals(cms_game_iv_rank2_KEY))
        {
            cms_game_iv_rank2 = value;
        }else if(key.equals(cms_game_reward_rank2_KEY))
        {
            cms_game_reward_rank2 = value;
        }else if(key.equals(cms_game_name_tv_rank2_KEY))
        {
            cms_game_name_tv_rank2 = value;
        }else if(key.equals(cms_game_author_name_tv_rank2_KEY))
        {
            cms_game_author_name_tv_rank2 = value;
        }else if(key.equals(cms_game_word_tv_rank2_KEY))
        {
            cms_game_word_tv_rank2 = value;
        }else if(key.equals(cms_game_iv_rank1_KEY))
        {
            cms_game_iv_rank1 = value;
        }else if(key.equals(cms_game_reward_rank1_KEY))
        {
            cms_game_reward_rank1 = value;
        }else if(key.equals(cms_game_name_tv_rank1_KEY))
        {
            cms_game_name_tv_rank1 = value;
        }else if(key.equals(cms_game_author_name_tv_rank1_KEY))
        {
            cms_game_author_name_tv_rank1 = value;
        }else if(key.equals(cms_game_word_tv_rank1_KEY))
        {
            cms_game_word_tv_rank1 = value;
        }else if(key.equals(onclick_KEY))
        {
            onclick = value;
        }
    }
}

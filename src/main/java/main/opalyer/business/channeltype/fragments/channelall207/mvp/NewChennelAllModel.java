/*
 * Fetches data from the portal's search API with blocking GET requests. Each method falls back to
 * a fixed host when the configured web URL is empty or unreadable, then adds the user's login
 * token. It converts the response data into the target type, and any failure is logged and returns
 * null.
 */
package main.opalyer.business.channeltype.fragments.channelall207.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;

import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.business.channeltype.fragments.channelall207.data.GameDataS;
import main.opalyer.business.channeltype.fragments.channelall207.data.TagScreenData;

public class NewChennelAllModel  implements INewChannelAllModel{
  @Override
  public GameDataS loadMoreGame(HashMap<String, String> params){

    String host  ="www.game-portal.example";

    try {

      host = MyApplication.webConfig.wwwUrl;
      if (TextUtils.isEmpty(host))
      {
        host  ="www.game-portal.example";

      }

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    try {

      String interfirMore  ="/Searchapi/interapi/tag/v1/index/tag_screen";

      String url = host+interfirMore;
      // Adds the token to the caller's own map. A missing login throws here, and the method then
      // returns null.
      params.put("token", MyApplication.userData.login.token);
      DResult dResult = new DefaultHttp().createGet().url(url).setParam(params).getResultSyn();
      Gson gson  =new Gson();
      // Serializes whatever getData returns back to JSON so Gson can bind it to GameDataS by the
      // serialized names.
      return gson.fromJson( gson.toJson(dResult.getData()),GameDataS.class);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }


    return null;
  }

  @Override
  public TagScreenData loadTagScreenList() {

    String host  ="www.game-portal.example";

    try {
      host = MyApplication.webConfig.wwwUrl;
      if (TextUtils.isEmpty(host))
      {
        host  ="www.game-portal.example";
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }


    String interfirMore  ="/Searchapi/interapi/tag/v1/index/tag_screen_list";

    String url = host+interfirMore;
    try {
      HashMap<String,String> params  =new HashMap<>();
      params.put("token", MyApplication.userData.login.token);
      DResult dResult = new DefaultHttp().createGet().url(url).setParam(params).getResultSyn();

      Gson gson  =new Gson();
      // Gson fills TagScreenData without calling its JSONObject constructor, because the class has
      // no no-argument one.
      return gson.fromJson( gson.toJson(dResult.getData()),TagScreenData.class);

    }catch (Exception e)
    {
      e.printStackTrace();
    }

    return  null;
  }
}

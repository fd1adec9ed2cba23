/*
 * Stores the recently visited channel list in a file as JSON of the form
 * {"nearChannel":[{tagId,isNew,isHot,tName},...]}. setNearChannel writes the whole list on each
 * call, and getNearChannel reads it back into RightBean objects. HomeGuide keeps the working copy
 * in memory and saves it after each change.
 */
package main.opalyer.homepager.guide.nearchannel;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.homepager.guide.simplechannel.data.SimpleChannelBean;
import main.opalyer.rbrs.OWRFile;
import main.opalyer.rbrs.utils.FileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearChannelData {
    public  static String nearChannelFile = OrgConfigPath.PathBase+"NearChannel.nc";


    /**
     * Returns null when the file is missing, cannot be read or lacks the "nearChannel" array, and
     * an empty list when that array is empty. The stored isNew and isHot flags are not read back:
     * every restored bean has both false. Missing tagId or tName values become empty strings
     * through optString.
     */
    public static List<SimpleChannelBean.ListBean.RightBean> getNearChannel(){
        try {
            if (FileUtils.isFileExists(nearChannelFile)){
                String jsonStr = new OWRFile(nearChannelFile).read_string();
                List<SimpleChannelBean.ListBean.RightBean> beanList = new ArrayList<>();

                JSONObject jsonObject = new JSONObject(jsonStr);
                JSONArray jsonArray = jsonObject.getJSONArray("nearChannel");
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject json = jsonArray.getJSONObject(i);
                    SimpleChannelBean.ListBean.RightBean rightBean = new SimpleChannelBean.ListBean.RightBean();
                    rightBean.setIsHot(false);
                    rightBean.setIsNew(false);
                    rightBean.setTagId(json.optString("tagId"));
                    rightBean.setTname(json.optString("tName"));
                    beanList.add(rightBean);
                }
                return beanList;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only JSONException is caught, so a null list or null element throws to the caller. The JSON
     * text is first encoded into a byte list by OWRFile.writeString, and that list is then written
     * to nearChannelFile.
     */
    public static void setNearChannel(List<SimpleChannelBean.ListBean.RightBean> beanList) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i=0;i<beanList.size();i++){
                JSONObject json = new JSONObject();
                json.put("tagId",beanList.get(i).getTagId());
                json.put("isNew",beanList.get(i).isIsNew());
                json.put("isHot",beanList.get(i).isIsHot());
                json.put("tName",beanList.get(i).getTname());
                jsonArray.put(json);
            }
            jsonObject.put("nearChannel",jsonArray);

            ArrayList<Byte> bytes = new ArrayList<>();
            OWRFile.writeString(jsonObject.toString(),bytes);
            OWRFile.writeFile(nearChannelFile,bytes);

        }catch (JSONException e){
            e.printStackTrace();
        }

    }
}

/*
 * Copies string key/value pairs from a map into an object's fields by reflection. If the object's
 * class carries CmsAttributeAlias, each key is matched to a public field whose alias value equals
 * it. Otherwise the key must be the exact name of a field declared in the class itself. Only
 * String and int fields are written, with ints parsed from the text. Keys that match nothing or
 * fail to convert are logged and skipped, so one bad entry does not stop the rest.
 */
package main.opalyer.cmscontrol;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import main.opalyer.Root.OrgLog.OLog;

public class HashMap2Object  {

    public static void getData(HashMap<String,String> hashMap,Object object) throws JsonSyntaxException {
        if (hashMap==null){
            return;
        }
        Class<?> cls = object.getClass();
        for (Map.Entry<String,String> entry : hashMap.entrySet()){
            String key = entry.getKey();
            // A null value becomes the text "null" through String.valueOf. That text fails int
            // parsing and is stored as it is in a String field.
            String value = entry.getValue();
            // 遍历所有键值对
            if (cls.isAnnotationPresent(CmsAttributeAlias.class)){
                try {
                    setField(String.valueOf(key),String.valueOf(value),object);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    }catch (Exception z)
                    {
                        z.printStackTrace();
                    }
                }
            }else {
                try {
                    try{
                        // getDeclaredField sees fields of any access in this class, but none
                        // inherited from superclasses.
                        Field field = cls.getDeclaredField(String.valueOf(key));
                        // 参数值为true，禁用访问控制检查
                        field.setAccessible(true);
                        if (field.getType() == String.class) {
                            field.set(object, String.valueOf(value));
                        } else if (field.getType() == int.class) {
                            //设置值
                            field.setInt(object, Integer.valueOf(String.valueOf(value)));
                        }
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }catch (Exception z){
                    z.printStackTrace();
                }
            }
        }
    }

    private static void setField(String cmsAttributeAlias,String value ,Object object){
        OLog.d("CmsXmlAnalysis","cmsAttributeAlias:"+cmsAttributeAlias);
        OLog.d("CmsXmlAnalysis","value:"+value);
        // getFields returns only public fields, inherited ones included, so non-public annotated
        // fields are never matched.
        Field fields[] = object.getClass().getFields();
        if (fields == null) {
            return;
        }
        // 遍历所有属性
        for (Field field : fields) {
            // 判断有无注解
            boolean hasAnnotation = field.isAnnotationPresent(CmsAttributeAlias.class);
            OLog.d("CmsXmlAnalysis","name:"+field.getName());
            if (hasAnnotation) {
                // 取得字段上的注解
                CmsAttributeAlias cmsAttributeAlias1 =  field.getAnnotation(CmsAttributeAlias.class);
                // The first field from getFields whose alias matches is set, and the loop stops
                // there. A failed int parse throws out to getData, which logs it.
                if (cmsAttributeAlias1!=null&&TextUtils.equals(cmsAttributeAlias1.value(),cmsAttributeAlias)) {
                    try {
                        field.setAccessible(true);
                        if (field.getType() == String.class) {
                            field.set(object, value);
                        } else if (field.getType() == int.class) {
                            //设置值
                            field.setInt(object, Integer.valueOf(String.valueOf(value)));
                        }
                        break;
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}

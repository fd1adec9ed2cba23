/*
 * Holds the outcome of a payment and turns it into a JSON string with the keys type, is_success
 * and status.
 */
package main.opalyer.business.base.baseh5pay;

import com.google.gson.JsonObject;

public class PayResultBean {

    public String type;
    public boolean isSuccess;
    private String  status;
    public PayResultBean( String type, boolean isSuccess,String status) {
        this.type = type;
        this.isSuccess = isSuccess;
        this.status = status;
    }

    /**
     * For example, type "h5", true and status "1" give
     * {"type":"h5","is_success":true,"status":"1"}, and a failure while building returns an empty
     * string.
     */
    public String beString(){
        try {
            JsonObject object = new JsonObject();
            object.addProperty("type",this.type);
            object.addProperty("is_success",this.isSuccess);
            object.addProperty("status",this.status);
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

/*
 * Holds shared static constants: one timeout value and two string keys.
 */
package engine;

public class EngineUtily {
    public  static  final  int Time_Out=5000;
    static  public  final  String UID="uid";
    static  public  final  String GET_SERVER_TIME="get_server_time";


}

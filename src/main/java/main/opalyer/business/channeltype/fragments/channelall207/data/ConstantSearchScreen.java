/*
 * Keys of the two publication filters, the same strings as ConditionData's JSON names.
 */
package main.opalyer.business.channeltype.fragments.channelall207.data;

public class ConstantSearchScreen {
  public static final String WORKS_PUB_TIME = "works_pub_time";

  public static final String WORKS_PUB_QUARTER = "works_pub_quarter";
}

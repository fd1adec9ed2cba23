/*
 * Contract for sending the edited channel list to the server.
 */
package main.opalyer.business.ChannelCust.mvp;

import main.opalyer.NetWork.Data.DResult;

public interface IChannelCustModel {
    DResult updateChannelCust(String data);
}

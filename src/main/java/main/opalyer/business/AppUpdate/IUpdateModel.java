/*
 * Contract for fetching the server's current update record as an UpdateData.
 */
package main.opalyer.business.AppUpdate;

public interface IUpdateModel {

    UpdateData getUpdateStatus();
}

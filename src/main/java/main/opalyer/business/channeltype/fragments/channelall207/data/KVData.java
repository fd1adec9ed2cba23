/*
 * Empty class with no fields or methods of its own.
 */
package main.opalyer.business.channeltype.fragments.channelall207.data;

public class KVData {
}

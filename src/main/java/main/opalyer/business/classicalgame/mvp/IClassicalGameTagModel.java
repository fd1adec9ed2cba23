/*
 * Loads the classic game level list; null means the request failed.
 */
package main.opalyer.business.classicalgame.mvp;

import main.opalyer.business.classicalgame.data.ClassicalGameTag;

public interface IClassicalGameTagModel {
    ClassicalGameTag getClassicLevelList();
}

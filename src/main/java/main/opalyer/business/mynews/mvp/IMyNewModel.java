package main.opalyer.business.mynews.mvp;

import main.opalyer.NetWork.Data.DResult;

/**
 * Contract for one call that marks notices read, returning the raw result.
 */
public interface IMyNewModel {
    DResult onMarkRead();
}

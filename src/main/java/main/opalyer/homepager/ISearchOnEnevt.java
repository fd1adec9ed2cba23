package main.opalyer.homepager;

/**
 * Listener that HomeFirstPager keeps for its search entry.
 */
public interface ISearchOnEnevt {
}

/*
 * A class with no members and no behavior.
 */
package main.opalyer.business.detailspager.adapter;

public class DetailsAdapter {
}

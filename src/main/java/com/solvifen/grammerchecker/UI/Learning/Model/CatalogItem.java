/*
 * Plain holder for one catalog row's id and name.
 */
package com.solvifen.grammerchecker.UI.Learning.Model;

public class CatalogItem {
    public int id;
    public String name;
}

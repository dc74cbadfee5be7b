/*
 * Groups a category id and name with a list of Sheets. Each sheet holds an id, a sheet name and a
 * document number, and all values are read-only through getters.
 */
package com.syvaro.stayfun_dev.entity;

import java.util.List;

public class WelfareSheetsCategoryEntity {

    private long categoryId;
    private String categoryName;
    private List<Sheets> sheets;

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<Sheets> getSheets() {
        return sheets;
    }

    /**
     * Inner non-static class, so each Sheets instance needs an enclosing
     * WelfareSheetsCategoryEntity to be created.
     */
    public class Sheets {
        private long id;
        private String sheetName;
        private String documentNumber;

        public String getDocumentNumber() {
            return documentNumber;
        }

        public long getId() {
            return id;
        }

        public String getSheetName() {
            return sheetName;
        }
    }
}

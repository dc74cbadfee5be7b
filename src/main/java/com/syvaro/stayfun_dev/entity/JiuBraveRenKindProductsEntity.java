/*
 * Holds a list of id and name results. The setter replaces the list contents in place. The getter
 * never returns null.
 */
package com.syvaro.stayfun_dev.entity;

import java.util.ArrayList;
import java.util.List;

public class JiuBraveRenKindProductsEntity {


    private List<Results> Results;

    /**
     * 設定 Results
     */
    public void setResults(List<Results> results) {
        // On the first call a list is created and filled. A null argument fails in addAll, so
        // callers must pass a list.
        if(Results == null){
            Results = new ArrayList<>();
            Results.addAll(results);
        }else {
            // The copy is taken before clear so that passing the list returned by getResults still
            // works. Clearing first would empty the source too, leaving Results empty.
            List<Results> copy = new ArrayList<>(results);
            Results.clear();
            Results.addAll(copy);
        }
    }

    /**
     * 取得 Results
     */
    public List<Results> getResults() {
        // Returns the live internal list once it is set, so edits by callers change this object.
        // Before any set call, it returns a new empty list that is not stored.
        return Results == null? new ArrayList<>(): Results;
    }

    public class Results{

        private int Id;
        private String Name;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public void setId(int ID) {
            this.Id = ID;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        @Override
        public String toString() {
            return "Results{" +
                    "Id=" + Id +
                    ", Name='" + Name + '\'' +
                    '}';
        }
    }

}

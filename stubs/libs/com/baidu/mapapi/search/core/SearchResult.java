// Stand-in for the Baidu location/map/search SDK (com.baidu), written from the app's calls; not the SDK.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }

    public ERRORNO error = ERRORNO.NO_ERROR;
}

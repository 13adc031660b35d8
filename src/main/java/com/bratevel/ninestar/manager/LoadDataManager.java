/*
 * Sends the app's POST calls through one Volley RequestQueue held by a process-wide instance. Each
 * call builds its body with JsonHandler, tags the request so cancelRequest can drop it, enqueues
 * it, and hands the outcome to a ResultListener. Details, lists and feedback are parsed by
 * ResultHandler, while adding and removing papers pass on the raw response string. A network or
 * server failure reports null, or "" for feedback. Volley delivers these callbacks on the main
 * thread, and a cancelled request delivers none.
 */
package com.bratevel.ninestar.manager;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bratevel.ninestar.beans.DingyueBean;
import com.bratevel.ninestar.beans.OfflineBean;
import com.bratevel.ninestar.handler.JsonHandler;
import com.bratevel.ninestar.handler.ResultHandler;
import com.bratevel.ninestar.request.StringPostRequest;

import java.util.List;

import org.json.JSONObject;

public class LoadDataManager {
    /**
     * Application context, so the long-lived instance does not hold on to the caller's Activity;
     * it also feeds every JsonHandler call.
     */
    private Context context;
    private static LoadDataManager Instance;
    /**
     * Shared by all response callbacks; the parser keeps no state of its own.
     */
    private ResultHandler resultHandler = new ResultHandler();
    /**
     * Created once in the constructor; every request in this class is added to it.
     */
    private RequestQueue queue;

    private LoadDataManager(Context context) {
        this.context = context.getApplicationContext();
        queue = Volley.newRequestQueue(this.context);
    }

    /**
     * The first call creates the instance and keeps its application context for the instance's
     * lifetime. Later calls ignore their context argument.
     */
    public static LoadDataManager getInstance(Context context) {
        if (Instance == null) {
            Instance = new LoadDataManager(context);
        }
        return Instance;
    }

    public void doRequest(Request request) {
        // Volley starts processing once the request is added, so a request must carry its tag
        // before this call to be cancellable.
        queue.add(request);
    }

    public void cancelRequest(String tag) {
        // Cancels queued and in-flight requests carrying this tag; their listeners are not called.
        queue.cancelAll(tag);
    }

    /**
     * The body is built now, when the request is constructed. The listener receives "0" on
     * success, the server's err_msg on a non-zero error, and "" on a network failure. An empty
     * string alone therefore cannot tell a network failure from an error that has no message.
     */
    public void submitFeedBack(String tag, String url, final String content, final String phone, final ResultListener<String> resultListener) {
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                url,
                JsonHandler.getFeebackParams(context, content, phone),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String error = resultHandler.getFeeback(response);
                        resultListener.result(error);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                resultListener.result("");
            }
        });
        request.setTag(tag);
        doRequest(request);
    }

    /**
     * The body comes from the getJsonBody override with the book id. This call tolerates a null
     * listener. The listener receives the parsed OfflineBean, or null for an empty, malformed or
     * data-less reply, or for a failure.
     */
    public void getBookDetail(String tag, String url, final String book_id, final ResultListener resultListener) {
        StringPostRequest request = new StringPostRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (resultListener != null) {
                            OfflineBean bean = resultHandler.getBookDetail(response);
                            resultListener.result(bean);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (resultListener != null) {
                            resultListener.result(null);
                        }

                    }
                }) {
            @Override
            protected JSONObject getJsonBody() {
                return JsonHandler.getDetailsParams(context, book_id);
            }
        };
        request.setTag(tag);
        doRequest(request);
    }

    /**
     * Volley parses the reply into a JSONObject before getPaperDetail sees it. A reply without a
     * data object reports null, just as a failure does.
     */
    public void getPaperDetail(String tag, String url, final String paper_id, final ResultListener<DingyueBean> resultListener) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url,
                JsonHandler.getPaperDetialParams(context, paper_id), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                resultListener.result(resultHandler.getPaperDetail(jsonObject));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                resultListener.result(null);
            }
        });
        request.setTag(tag);
        doRequest(request);
    }

    /**
     * The listener gets the server's raw response string unparsed, or null on failure, so success
     * must be judged by the caller.
     */
    public void addPager(String tag, String url, final String paperId, final ResultListener resultListener) {
        StringPostRequest request = new StringPostRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        resultListener.result(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        resultListener.result(null);
                    }
                }
        ) {
            @Override
            protected JSONObject getJsonBody() {
                return JsonHandler.getAddPagerParams(paperId, context);
            }
        };
        request.setTag(tag);
        queue.add(request);
    }

    /**
     * The listener gets the parsed list. It is null both on failure and when the reply has no data
     * array, but empty for an empty array.
     */
    public void getDingyue(String tag, String url, final ResultListener<List<DingyueBean>> resultListener) {
        StringPostRequest request = new StringPostRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        resultListener.result(resultHandler.getPapers(s));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        resultListener.result(null);
                    }
                }
        ) {
            @Override
            protected JSONObject getJsonBody() {
                return JsonHandler.getPagpersParams(context);
            }
        };
        request.setTag(tag);

        queue.add(request);
    }

    /**
     * The ids go out in list order as paper_idlist. As with addPager, the raw response string, or
     * null on failure, is passed on.
     */
    public void removePaper(String tag, String url, final List<String> paper_idlist, final ResultListener resultListener) {
        StringPostRequest request = new StringPostRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        resultListener.result(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        resultListener.result(null);
                    }
                }) {
            @Override
            protected JSONObject getJsonBody() {
                return JsonHandler.getRemovePaper(context, paper_idlist);
            }
        };
        request.setTag(tag);
        queue.add(request);
    }

    /**
     * Single callback type for every call above; T is the parsed bean, the list or the raw string
     * that the method reports.
     */
    public interface ResultListener<T> {
        void result(T t);
    }
}

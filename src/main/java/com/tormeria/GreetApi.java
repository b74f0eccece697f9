/*
 * Maps each greet endpoint to a static method that returns a Single2 built by ApiClient2. Every
 * request sends a JSON string as its body. The read and toggle calls send an empty object, "{}".
 * The add and delete calls send an object holding the method's arguments. Most calls decode
 * straight into their bean with asBean. stop and delete instead use asResponse, and so hand back
 * the ApiResponse wrapper around the bean.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.greet.beans.AddAudioBean;
import ai.whisper.center.http.modules.business.moliao.user.greet.beans.AddImageBean;
import ai.whisper.center.http.modules.business.moliao.user.greet.beans.AddTextBean;
import ai.whisper.center.http.modules.business.moliao.user.greet.beans.AudiosBean;
import ai.whisper.center.http.modules.business.moliao.user.greet.beans.ConfigBean;
import ai.whisper.center.http.modules.business.moliao.user.greet.beans.DeleteBean;
import ai.whisper.center.http.modules.business.moliao.user.greet.beans.ImagesBean;
import ai.whisper.center.http.modules.business.moliao.user.greet.beans.InfoBean;
import ai.whisper.center.http.modules.business.moliao.user.greet.beans.StartBean;
import ai.whisper.center.http.modules.business.moliao.user.greet.beans.StopBean;
import ai.whisper.center.http.modules.business.moliao.user.greet.beans.TextsBean;

import org.json.JSONException;
import org.json.JSONObject;

public class GreetApi {
  public static final String CONFIG_PATH = "/api/user/greet/config";

  public static final String START_PATH = "/api/user/greet/start";

  public static final String STOP_PATH = "/api/user/greet/stop";

  public static final String INFO_PATH = "/api/user/greet/info";

  public static final String TEXTS_PATH = "/api/user/greet/texts";

  public static final String IMAGES_PATH = "/api/user/greet/images";

  public static final String AUDIOS_PATH = "/api/user/greet/audios";

  public static final String ADD_TEXT_PATH = "/api/user/greet/add_text";

  public static final String ADD_IMAGE_PATH = "/api/user/greet/add_image";

  public static final String ADD_AUDIO_PATH = "/api/user/greet/add_audio";

  public static final String DELETE_PATH = "/api/user/greet/delete";

  /**
   * The body is still sent even though it carries no fields, since every call here goes through
   * body().
   */
  public static Single2<ConfigBean> config() {
    return ApiClient2.newRequest()
        .path(CONFIG_PATH)
        .body(new JSONObject().toString())
        .asBean(ConfigBean.class);
  }

  public static Single2<StartBean> start() {
    return ApiClient2.newRequest()
        .path(START_PATH)
        .body(new JSONObject().toString())
        .asBean(StartBean.class);
  }

  /**
   * asResponse gives callers the ApiResponse around StopBean rather than StopBean alone.
   */
  public static Single2<ApiResponse<StopBean>> stop() {
    return ApiClient2.newRequest()
        .path(STOP_PATH)
        .body(new JSONObject().toString())
        .asResponse(StopBean.class);
  }

  public static Single2<InfoBean> info() {
    return ApiClient2.newRequest()
        .path(INFO_PATH)
        .body(new JSONObject().toString())
        .asBean(InfoBean.class);
  }

  public static Single2<TextsBean> texts() {
    return ApiClient2.newRequest()
        .path(TEXTS_PATH)
        .body(new JSONObject().toString())
        .asBean(TextsBean.class);
  }

  public static Single2<ImagesBean> images() {
    return ApiClient2.newRequest()
        .path(IMAGES_PATH)
        .body(new JSONObject().toString())
        .asBean(ImagesBean.class);
  }

  public static Single2<AudiosBean> audios() {
    return ApiClient2.newRequest()
        .path(AUDIOS_PATH)
        .body(new JSONObject().toString())
        .asBean(AudiosBean.class);
  }

  public static Single2<AddTextBean> addText(String text) {
    JSONObject json = new JSONObject();
    // org.json declares JSONException as checked; catching it turns a failed put into an error
    // Single2, so callers see every failure through the stream instead of a thrown exception.
    try {
      json.put("text", text);
    } catch (JSONException e) {
      return Single2.error(e);
    }
    return ApiClient2.newRequest().path(ADD_TEXT_PATH).body(json.toString()).asBean(AddTextBean.class);
  }

  /**
   * Sends one JSON object such as {"url":u,"width":640,"height":480}, with width and height as
   * plain integers.
   */
  public static Single2<AddImageBean> addImage(String url, int width, int height) {
    JSONObject json = new JSONObject();
    try {
      json.put("url", url);
      json.put("width", width);
      json.put("height", height);
    } catch (JSONException e) {
      return Single2.error(e);
    }
    return ApiClient2.newRequest().path(ADD_IMAGE_PATH).body(json.toString()).asBean(AddImageBean.class);
  }

  /**
   * duration is put as a long exactly as passed; no unit conversion happens here.
   */
  public static Single2<AddAudioBean> addAudio(String url, long duration) {
    JSONObject json = new JSONObject();
    try {
      json.put("url", url);
      json.put("duration", duration);
    } catch (JSONException e) {
      return Single2.error(e);
    }
    return ApiClient2.newRequest().path(ADD_AUDIO_PATH).body(json.toString()).asBean(AddAudioBean.class);
  }

  /**
   * Identifies the item only by its numeric id and, like stop, returns the ApiResponse wrapper.
   */
  public static Single2<ApiResponse<DeleteBean>> delete(long id) {
    JSONObject json = new JSONObject();
    try {
      json.put("id", id);
    } catch (JSONException e) {
      return Single2.error(e);
    }
    return ApiClient2.newRequest().path(DELETE_PATH).body(json.toString()).asResponse(DeleteBean.class);
  }
}

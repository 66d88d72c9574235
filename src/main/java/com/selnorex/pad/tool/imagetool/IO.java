/*
 * Static helpers that move bytes and text between the app and several stores: assets, app-private
 * files, external storage, a shared-preferences file and HTTP servers. The form-POST methods all
 * build their request through post(), which encodes a map as UTF-8 form fields and hands a
 * status-200 response to an Executer callback that turns it into a string, byte array or stream.
 * Most methods catch their own exceptions and return null, so callers must check results. No
 * instance state exists; the only shared setting is the preferences file name.
 */
package com.selnorex.pad.tool.imagetool;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class IO {

	
	/**
	 * Preferences file name used by sp_clearAll, sp_load and sp_save, so all three read and write
	 * the same key space.
	 */
	private static final String SP_NAME = "LUJING";

	/**
	 * 从assets中读取文本
	 * @param name
	 *            名字
	 * @param context
	 * @return
	 */
	public static String ass_load(String name, Context context) {
		String result = null;
		InputStream s = ass_load_inputstream(name, context);
		if (s != null) {
			DataInputStream dis = null;
			try {
				dis = new DataInputStream(s);
				// readUTF expects a two-byte length prefix followed by modified UTF-8, so the
				// asset must have been written in DataOutputStream.writeUTF format; any other
				// content or a read failure leaves result null.
				result = dis.readUTF();
			} catch (Exception e) {
			} finally {
				// Closing the raw asset stream first and then the wrapper is harmless because
				// closing an already closed stream has no effect; close errors are ignored.
				try {
					s.close();
					if (dis != null) {
						dis.close();
					}
				} catch (IOException e) {
				}
			}
		}
		return result;
	}

	public static InputStream ass_load_inputstream(String name, Context context) {
		AssetManager am = context.getAssets();
		InputStream s = null;
		try {
			 // A missing asset makes open throw, which becomes a null return, so ass_load sees
			 // null and returns null without reading.
			 s = am.open(name);
		} catch (IOException e) {
			s = null;
		}
		return s;
	}
	
	/**
	 * 读取文件
	 * @param fileName
	 * @param context
	 * @return
	 */
	public static byte[] file_load(String fileName, Context context) {
		byte[] tip = null;

		// A null name, a missing file or any read error all give a null result rather than an
		// exception.
		if (fileName != null) {
			FileInputStream fin = null;
			
			try {
				fin = context.openFileInput(fileName);
				
				if (fin != null) {
					// The buffer is sized from available() and filled by a single read call, so
					// the returned array has exactly that many bytes.
					byte[] data = new byte[fin.available()];
					fin.read(data);
					tip = data;
				}
			} catch (Exception e) {
			} finally {
				try {
					if (fin != null) {
						fin.close();
					}
				} catch (IOException e) {
				}
			}
		}

		return tip;
	}
	
	/**
	 * 储存到文件
	 * @param fileName
	 * @param tip
	 * @param over
	 * @param context
	 */
	public static void file_save(String fileName, byte[] tip, boolean over, Context context) {
		DataOutputStream out = null;
		FileOutputStream file = null;
		
		try {
			// over=true replaces the private file's contents; over=false appends tip to whatever
			// the file already holds. Write errors are swallowed, so the caller gets no sign of
			// failure.
			if (over) {
				file = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			} else {
				file = context.openFileOutput(fileName, Context.MODE_APPEND);
			}
			
			out = new DataOutputStream(file);
			out.write(tip);
		} catch (Exception e) {
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				
				if (file != null) {
					file.close();
				}
			} catch (Exception e) {
			}
		}
	}
	
	public static byte[] getByteByUrl(String netUrl) {
		byte[] bytes = null;
		try {
			// Any failure (bad URL, connection error, error status thrown by getInputStream) is
			// printed and yields null; on success the whole body is read by readInputStream.
			URL url = new URL(netUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();	
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			 bytes = readInputStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}
	
	/**
	 * 从本地文件路径得到bitmap
	 * 支持的图片格式 ,png, jpg,bmp,gif等等
	 * 
	 * @param url
	 * @return
	 */
	public static Bitmap getLocalBitmap(String url) {
		Bitmap bitmap = null;
		try {
			// A missing file gives null; an existing file that is not a decodable image also gives
			// null because decodeStream returns null.
			FileInputStream fis = new FileInputStream(url);
			try {
				bitmap = BitmapFactory.decodeStream(fis); // /把流转化为Bitmap图片
			} finally {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}
	
	/**
	 * 从网络取得一个bitmap
	 * @param url
	 * @return
	 */
	public static Bitmap net_Bitmap(String url) {
		Bitmap b = null;
		// A null or empty url returns null at once without creating a request; a client error or
		// I/O failure during execute also returns null.
		if (url != null && url.length() >= 1) {
			HttpGet httpGet = new HttpGet(url);
			HttpResponse httpResponse = null;
			HttpClient httpClient = new DefaultHttpClient();
			try {
				httpResponse = httpClient.execute(httpGet);
			} catch (ClientProtocolException e1) {
				return b;
			} catch (IOException e1) {
				return b;
			}
			// Only a 200 response body is decoded; any other status leaves b null.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				InputStream in = null;
				try {
					HttpEntity entity = httpResponse.getEntity();
					in = entity.getContent();
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int i;
					byte[] buffer = new byte[1024];
					// The body is copied in chunks of up to 1024 bytes and each chunk size is
					// logged under the tag "tag" before the complete array is decoded.
					while ((i = in.read(buffer)) > 0) {
						Log.w("tag", url + "==>" +i);
						baos.write(buffer, 0, i);
					}
					byte[] data = baos.toByteArray();
					b = BitmapFactory.decodeByteArray(data, 0, data.length);
				} catch (IllegalStateException e) {
				} catch (IOException e) {
				} finally {
					try {
						if(in != null) {
							in.close();
						}
						
					} catch (IOException e) {
					}
				}
				
			}
		}
		return b;
	}

	
	/**
	 * 
	 * @param request
	 * @param param
	 * @return
	 */
	public static String net_String(String request, Map<String, Object> param) {
		try {
			// Sends param as a UTF-8 form POST and returns the body as a string; a non-200 status
			// gives null from post, and I/O errors are printed and also give null.
			return post(request, param, new Executer<String>() {

				@Override
				public String execute(HttpResponse response) throws IOException {
					return EntityUtils.toString(response.getEntity());
				}

			});
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * 
	 * @param request
	 * @param param
	 * @return
	 */
	public static byte[] net_byte(String request, Map<String, Object> param) throws IOException {
		// Unlike net_String, I/O errors reach the caller; a non-200 status still returns null.
		return post(request, param, new Executer<byte[]>() {

			@Override
			public byte[] execute(HttpResponse response) throws IOException {
				return EntityUtils.toByteArray(response.getEntity());
			}

		});
	}

	/**
	 * 返回流文本
	 * 
	 * @param request
	 * @param param
	 * @return
	 */
	public static InputStream net_inputstream(String request,
			Map<String, Object> param) {
		InputStream inputstream = null;
		try {
			// Returns the live entity stream, so the caller owns it and must close it; any error
			// or non-200 status gives null.
			inputstream = post(request, param, new Executer<InputStream>() {

				@Override
				public InputStream execute(HttpResponse response) throws IOException {
					return response.getEntity().getContent();
				}

			});
		} catch (Exception e) {
		}
		return inputstream;
	}

	/**
	 * 下載流程，返回流可用的長度用於下載的進度計算，意外返回null或者長度-1
	 * @param request
	 * @param param
	 * @return
	 */
	public static InputStream net_inputstream_avilable(String request,
			final Map<String, Object> param) {
		InputStream inputstream = null;
		try {
			inputstream = post(request, param, new Executer<InputStream>() {

			@Override
				public InputStream execute(HttpResponse response) {
					try {
						// param is also an output: post has already turned it into form fields
						// before this callback runs, so clearing it does not change the request.
						// Afterwards param holds only "length", the entity's content length, which
						// HttpEntity reports as negative when unknown.
						param.clear();
						param.put("length", response.getEntity().getContentLength());
					return response.getEntity().getContent();
				} catch (IllegalStateException e) {
				} catch (IOException e) {
				}
					return null;
				}

			});
		} catch (Exception e) {
		}
		return inputstream;
	}
	
	/**
	 * 发送数据到服务器,返回字符串
	 * @param urlStr 地址
	 * @param data 需要发送的数据
	 * @return
	 */
	public static String net_senddata(String urlStr, byte[] data) {
		OutputStream outputStream = null;	
		try {    
			// Only http and https URLs are accepted; anything else returns null before a
			// connection is opened.
			if(!URLUtil.isNetworkUrl(urlStr)) return null;
               URL url = new URL(urlStr);    
               HttpURLConnection connection = (HttpURLConnection) url  
                       .openConnection();    
   
               connection.setDoOutput(true);    
               connection.setDoInput(true);    
   
               connection.setUseCaches(false);    
               // Both reading and connecting time out after 5000 ms, and the resulting exception
               // is caught below, giving null.
               connection.setReadTimeout(5000);    
               connection.setConnectTimeout(5000);    
            
               connection.connect();    
               outputStream = connection.getOutputStream();    
               // data is sent unchanged as the request body, with no encoding or content type set
               // here.
               outputStream.write(data);    
   
               outputStream.flush();  
               if (connection.getResponseCode() == 200) {    
                   InputStream inputStream = connection.getInputStream();    
                   DataInputStream dis = new DataInputStream(inputStream);    
                   try {    
                       // The response must be in writeUTF format (two-byte length, then modified
                       // UTF-8); a read failure or a non-200 status ends in the final null return.
                       String tmp = dis.readUTF();    
                       return tmp;     
                   } catch (IOException e1) {    
                   } finally { 
                	   if(inputStream != null) {
                		   try {
							inputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}   
                	   }
                   }
               } 
		} catch(Exception e) {
           
        }  finally {
        	 if(outputStream != null) {
      		   try {
      			outputStream.close();
  			} catch (IOException e) {
  				e.printStackTrace();
  			}   
      	   }
        }
		return null;
	}
	
	/**
	 * 
	 * @param request
	 * @param param
	 * @return
	 */
	private static <T> T post(String request, Map<String, Object> param,
			Executer<T> e) throws IOException {
		T result = null;
		HttpPost httpPost = new HttpPost(request);
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		if (param != null) {
			// Each map entry becomes one form field, keeping the map's iteration order; values are
			// turned into text with toString and a null value is passed on as a null field value.
			for (Map.Entry<String, Object> entry : param.entrySet()) {
				String value = null;
				if (entry.getValue() != null) {
					value = entry.getValue().toString();
				}
				paramList.add(new BasicNameValuePair(entry.getKey(), value));
			}
		}
		httpPost.setEntity(new UrlEncodedFormEntity(paramList, "UTF-8"));
		// 设置http参数
		HttpParams httpParameters = new BasicHttpParams();
		// 设置连接超时
		HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);
		
		// A new client is created on every call with a 15000 ms connect timeout; no read timeout
		// is set here.
		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		HttpResponse response = httpclient.execute(httpPost);

		// The Executer only runs on status 200, so every caller sees null for any other status
		// instead of an exception.
		if (response.getStatusLine().getStatusCode() == 200) {
			result = e.execute(response);
		}
		return result;
	}

	/**
	 * Callback that turns a successful response into the typed result returned by post; it may
	 * throw IOException, which post passes on.
	 */
	interface Executer<T> {
		public T execute(HttpResponse response) throws IOException;
		
	}
	
	public static byte[] readInputStream(InputStream inputStream) throws IOException {
		byte[] buffer = new byte[1024];
		int len = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Reads until end of stream in 1024-byte chunks, so a 2500-byte body takes three reads of
		// 1024, 1024 and 452 bytes.
		while((len = inputStream.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		// The stream is closed here, so callers must not rely on using it afterwards.
		inputStream.close();
		return bos.toByteArray();
	}
	
    // 写入SD卡根目录下的zip.data
    public static void sdCard_write(byte[] bb) {
    	// Nothing is written unless external storage is mounted; the fixed file zip.data in its
    	// root is overwritten on each call.
    	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	    	File sdCardDir = Environment.getExternalStorageDirectory();//获取SDCard根目录
	        FileOutputStream fos = null;
            File saveFile = new File(sdCardDir, "zip.data");  
        	try {          
	            fos = new FileOutputStream(saveFile);  
	            fos.write(bb);  
	        } catch (FileNotFoundException e) {  
	            e.printStackTrace();  
	        } catch (IOException e) {  
	            e.printStackTrace(); 
	        } finally {
	        	if(fos != null) {
	        		try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
	        	}
	        	
	        }
         }  
    }
    
    
    /**
     * 将字节数组写到SD卡中对应的文件目录
     * @param bb 字节数组
     * @param path 文件路径
     * @param fileName 文件名字
     */
    public static void sdCard_write(byte[] bb, String path, String fileName) {
    	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
    		File dir = new File(path);
    		// fileName is resolved inside dir, so this file is the same one saveFile names below;
    		// for "/a/b" or "/a/b/" and "x.jpg" both are /a/b/x.jpg.
    		File file = new File(dir, fileName);
    		if(!dir.exists()) {
    			dir.mkdirs();
    		}
    		// The file is created empty before writing; if the write then fails (a null bb, for
    		// example), the exception is swallowed and the empty file remains.
    		if(!file.exists()) {
    			try {
					file.createNewFile();
				} catch (IOException e1) {
					e1.printStackTrace();
				}    			
    		}
    		File saveFile = new File(dir, fileName);  
    		FileOutputStream fos = null;
    		try {          
    			fos = new FileOutputStream(saveFile);  
    			fos.write(bb);  
    		} catch (FileNotFoundException e) {  
    		} catch (Exception e) {  
    		} finally {
    			if(fos != null) {
    				try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
    			}
    			
    		}
    	}  
    }

	
	/**
	 * 清空SP
	 */
	public static void sp_clearAll(Context context) {
		// Removes every key from the shared preferences file; commit writes synchronously before
		// returning.
		SharedPreferences preferences = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.clear();
		edit.commit();
	}

	/**
	 * 得到SP
	 * @param key
	 * @param context
	 * @return
	 */
	public static String sp_load(String key, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE);
		// Returns null when the key has never been saved or was cleared.
		return preferences.getString(key, null);
	}

	/**
	 * 保存SP
	 * @param key
	 * @param value
	 * @param context
	 */
	public static void sp_save(String key, String value, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		// Overwrites any earlier value for the key; commit writes to disk before returning.
		edit.putString(key, value);
		edit.commit();
	}

	/**
	 * 得到MEDIA本地文件文本
	 * @param uri
	 * @param context
	 * @return
	 */
	public static InputStream uri(Uri uri, Context context) {
		InputStream inputData = null;
		try {
			// Opens the content behind the Uri through the content resolver; any failure gives
			// null, and the caller must close a returned stream.
			inputData = context.getContentResolver().openInputStream(uri);			
		} catch (Exception e) {
		}
		return inputData;
	}

}

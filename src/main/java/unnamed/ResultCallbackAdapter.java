package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import androidx.credentials.exceptions.GetCredentialException;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves two roles, chosen by what continuation holds. As a credential callback it
 * resumes a ResumableContinuation with a created result or with a failure. As a WebView message
 * listener it reads the incoming message as text and forwards it to a MessageBridge's listener.
 */
public final class ResultCallbackAdapter
  implements WebMessageListenerBoundaryInterface, ResultCallback5
{
  /**
   * Holds a ResumableContinuation for credential callbacks or a MessageBridge for web messages;
   * each method casts it to the type its role expects.
   */
  public Object continuation;
  
  public ResultCallbackAdapter(Object paramObject)
  {
    this.continuation = paramObject;
  }
  
  /**
   * Leaves continuation null until it is assigned.
   */
  public ResultCallbackAdapter() {}
  
  @Override
  public void onError(Object paramObject)
  {
    GetCredentialException localGetCredentialException = (GetCredentialException)paramObject;
    Intrinsics.checkNotNullParameter(localGetCredentialException, "e");
    ResumableContinuation localResumableContinuation = (ResumableContinuation)this.continuation;
    if (localResumableContinuation.isActive()) {
      localResumableContinuation.resumeWith(ResultKt.failure(localGetCredentialException));
    }
  }
  
  @Override
  public String[] getSupportedFeatures()
  {
    // Reports the web message listener as the only boundary feature this object supports.
    return new String[] { "WEB_MESSAGE_LISTENER" };
  }
  
  /**
   * Wraps each message port in its own holder. It reads the payload as a string or an array buffer
   * when payload types are supported, and as plain data otherwise. It then forwards the text to
   * the bridge.
   */
  @Override
  public void onPostMessage(WebView paramWebView, InvocationHandler paramInvocationHandler1, Uri paramUri, boolean paramBoolean, InvocationHandler paramInvocationHandler2)
  {
    WebMessageBoundaryInterface localWebMessage = BoundaryReflection.castTo(WebMessageBoundaryInterface.class, paramInvocationHandler1);
    InvocationHandler[] arrayOfInvocationHandler = localWebMessage.getPorts();
    MetadataDecoder[] arrayOfMetadataDecoder = new MetadataDecoder[arrayOfInvocationHandler.length];
    int i = 0;
    while (i < arrayOfInvocationHandler.length)
    {
      InvocationHandler localPortHandler = arrayOfInvocationHandler[i];
      WebMessagePortHolder localWebMessagePortHolder = new WebMessagePortHolder(4);
      localWebMessagePortHolder.webMessagePort = BoundaryReflection.castTo(WebMessagePortBoundaryInterface.class, localPortHandler);
      arrayOfMetadataDecoder[i] = localWebMessagePortHolder;
      i += 1;
    }
    SettingsParser localSettingsParser;
    // Without payload support, getData is the only source of the message content.
    if (WebViewFeatureFlags.MESSAGE_PAYLOAD.isSupported())
    {
      WebMessagePayloadBoundaryInterface localPayload = BoundaryReflection.castTo(WebMessagePayloadBoundaryInterface.class, localWebMessage.getMessagePayload());
      int j = localPayload.getType();
      // type 0 carries a string, type 1 an array buffer; other types are ignored
      if (j != 0)
      {
        if (j != 1) {
          localSettingsParser = null;
        } else {
          localSettingsParser = new SettingsParser(localPayload.getAsArrayBuffer());
        }
      }
      else {
        localSettingsParser = new SettingsParser(localPayload.getAsString());
      }
    }
    else
    {
      localSettingsParser = new SettingsParser(localWebMessage.getData());
    }
    // A null parser comes only from an unrecognized payload type, and then nothing reaches the
    // listener.
    if (localSettingsParser != null)
    {
      JsReplyProxyBoundaryInterface localReplyProxy = BoundaryReflection.castTo(JsReplyProxyBoundaryInterface.class, paramInvocationHandler2);
      ReplyProxyHolder localReplyProxyHolder = (ReplyProxyHolder)localReplyProxy.getOrCreatePeer(new ReplyProxyFactory(localReplyProxy));
      MessageBridge localMessageBridge = (MessageBridge)this.continuation;
      String str = (String)localSettingsParser.source;
      // The listener receives the parser's source as text together with the fixed second argument
      // "4".
      localMessageBridge.listener.onMessage(str, "4");
    }
  }
  
  /**
   * Resumes with the created credential result, and only while the continuation reports itself
   * active, so a second or late result does nothing.
   */
  @Override
  public void onResult(Object paramObject)
  {
    CreateCredentialResult localCreateCredentialResult = (CreateCredentialResult)paramObject;
    Intrinsics.checkNotNullParameter(localCreateCredentialResult, "result");
    ResumableContinuation localResumableContinuation = (ResumableContinuation)this.continuation;
    if (localResumableContinuation.isActive()) {
      localResumableContinuation.resumeWith(localCreateCredentialResult);
    }
  }
}

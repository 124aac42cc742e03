/*
 * Adapts an X509TrustManager to OkHttp's TrustRootIndex by calling a reflected lookup method on it
 * and returning the matching anchor's certificate.
 */
package app.backup

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.TrustRootIndex

/**
 * 自定义信任根索引
 */
data class CustomTrustRootIndex(
    val trustManager: X509TrustManager,
    val findByIssuerAndSignatureMethod: Method
) : TrustRootIndex {

    /**
     * The reflected method gets cert as its only argument, and its result is cast to TrustAnchor
     * before the certificate is taken.
     */
    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        return try {
            // 调用系统方法查找信任锚点
            (findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor).trustedCert
        } catch (e: IllegalAccessException) {
            // 无访问权限，抛出断言错误
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // 系统方法内部报错，返回null（无可匹配的信任锚点）
            null
        }
    }
}

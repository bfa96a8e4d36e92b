package unnamed

import java.io.IOException
import java.net.HttpURLConnection
import java.net.ProtocolException

/** This is the last interceptor in the chain. It makes a network call to the server.  */
class CallServerInterceptor(private val forWebSocket: Boolean) : Interceptor {
	@Throws(IOException::class)
	override fun intercept(chain: Interceptor.Chain): Response2 {
		val realChain = chain as RealInterceptorChain
		val exchange = realChain.exchange()
		val request = realChain.request()
		val requestBody = request.body
		// The send time is taken before the headers are written, so it covers the whole request.
		val sentRequestMillis = System.currentTimeMillis()

		exchange.writeRequestHeaders(request)

		var invokeStartEvent = true
		var responseBuilder: Response2.Builder? = null
		if (HttpMethod.permitsRequestBody(request.method) && requestBody != null) {
			// If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
			// Continue" response before transmitting the request body. If we don't get that, return
			// what we did get (such as a 4xx response) without ever transmitting the request body.
			if ("100-continue".equals(request.header("Expect"), ignoreCase = true)) {
				exchange.flushRequest()
				exchange.responseHeadersStart()
				// The headers-start event has already fired for the 100-continue wait, so it must
				// not fire again below.
				invokeStartEvent = false
				responseBuilder = exchange.readResponseHeaders(true)
			}
			if (responseBuilder == null) {
				if (requestBody.isDuplex()) {
					// Prepare a duplex body so that the application can send a request body later.
					exchange.flushRequest()
					val bufferedRequestBody: BufferedSink = exchange.createRequestBody(request, true).buffer()
					requestBody.writeTo(bufferedRequestBody)
				} else {
					// Write the request body if the "Expect: 100-continue" expectation was met.
					val bufferedRequestBody: BufferedSink = exchange.createRequestBody(request, false).buffer()
					requestBody.writeTo(bufferedRequestBody)
					bufferedRequestBody.close()
				}
			} else {
				// The body is never sent here because the server answered before the 100 Continue.
				exchange.noRequestBody()
				if (!exchange.connection!!.isMultiplexed) {
					// If the "Expect: 100-continue" expectation wasn't met, prevent the HTTP/1 connection
					// from being reused.
					exchange.noNewExchangesOnConnection()
				}
			}
		} else {
			exchange.noRequestBody()
		}

		// A duplex body stays open for the application to write later, so the request is finished
		// only for bodies that are not duplex.
		if (requestBody == null || !requestBody.isDuplex()) {
			exchange.finishRequest()
		}
		if (invokeStartEvent) {
			exchange.responseHeadersStart()
		}
		if (responseBuilder == null) {
			responseBuilder = exchange.readResponseHeaders(false)!!
		}

		responseBuilder.apply {
			request(request)
			handshake(exchange.connection!!.handshake)
			sentRequestAtMillis(sentRequestMillis)
			receivedResponseAtMillis(System.currentTimeMillis())
		}

		var response = responseBuilder.build()
		var code = response.code

		// Handle the 100 response now.
		if (code == 100) {
			// A server may send 100 Continue even without the Expect header. The real response
			// headers follow it and replace it.
			responseBuilder = exchange.readResponseHeaders(false)!!
			responseBuilder.apply {

				request(request)
				handshake(exchange.connection!!.handshake)
				sentRequestAtMillis(sentRequestMillis)
				receivedResponseAtMillis(System.currentTimeMillis())
			}
			response = responseBuilder.build()
			code = response.code
		}


		exchange.responseHeadersEnd(response)

		// On a WebSocket upgrade (101) the response gets an empty body instead of a stream opened
		// from the exchange.
		val response2 = if (forWebSocket && code == 101) {
			response.newBuilder().body(Util.EMPTY_RESPONSE).build()
		} else {
			response.newBuilder()
				.body(exchange.openResponseBody(response))
				.build()
		}

		// A "close" from either the request or the response stops this connection from being
		// reused.
		if ("close".equals(response2.request.header("Connection"), ignoreCase = true)
			|| "close".equals(response2.header("Connection"), ignoreCase = true)
		) {
			exchange.noNewExchangesOnConnection()
		}
		// 204 and 205 must carry no body. An unknown length (-1) or zero is accepted, and only a
		// positive length throws.
		if (code == HttpURLConnection.HTTP_NO_CONTENT || code == HttpURLConnection.HTTP_RESET) {
			val contentLength = response2.body?.contentLength() ?: -1L
			if (contentLength > 0) {
				throw ProtocolException(
					"HTTP $code had non-zero Content-Length: ${response2.body?.contentLength()}"
				)
			}
		}
		return response2
	}
}

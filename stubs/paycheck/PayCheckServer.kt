// Stand-in for the pay-check server, which can't be had: listens on 127.0.0.1 and answers every
// request with a status that is never "payed".
package paycheck

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

object PayCheckServer {
    /** How many requests have been answered. */
    @Volatile var answered = 0

    /** Starts the server once on a free port and returns its linux4.php URL. */
    val url: String by lazy {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = """{"status": "unpaid"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            answered++
        }
        server.start()
        "http://127.0.0.1:${server.address.port}/panduanzhifu/linux4.php?channel=vivo"
    }
}

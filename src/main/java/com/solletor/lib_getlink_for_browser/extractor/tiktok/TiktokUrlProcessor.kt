package com.solletor.lib_getlink_for_browser.extractor.tiktok

import java.util.regex.Pattern

class TiktokUrlProcessor {
    companion object {


        /**
         * The bitrate comes from the first br= parameter. It is 0 when that parameter is absent or
         * too large for an Int.
         */
        fun buildQuality(url: String): VideoQuality {
            // Tentar extrair o valor 'br' da URL, se falhar, o valor padrão é 0
            val bitrate = try {
                // Regex para extrair o valor da tag "br"
                val brMatcher = Pattern.compile("""br=(\d+)""").matcher(url)
                if (brMatcher.find()) brMatcher.group(1)?.toIntOrNull() ?: 0 else 0
            } catch (e: Exception) { 0}
            // Detecção do tipo de servidor
            val server = try {
                // The first match wins, so a URL with both v16-webapp-prime and aweme/v1/play is
                // tagged "v16-prime".
                when {
                    url.contains("v16-webapp-prime") -> "v16-prime"
                    url.contains("v19-webapp-prime") -> "v19-prime"
                    url.contains("aweme/v1/play") -> "aweme-api"
                    else -> "unknown"
                }
            } catch (e: Exception) {"unknown"}
            // Verificação para URL direta
            val isDirectLink = url.contains("video/tos/") && !url.contains("aweme/v1/play")
            // Determinar a qualidade com base no bitrate
            val quality = when {
                // The thresholds are checked from the top, for example br=750 gives "SD+" and
                // br=1000 gives "HD".
                bitrate >= 1000 -> "HD"
                bitrate >= 600  -> "SD+"
                bitrate >= 300  -> "SD"
                else            -> "LOW"
            }
            // Retornar o objeto VideoQuality construído com os dados processados
            return VideoQuality(
                url = url,               // A URL original
                quality = quality,       // Qualidade classificada
                server = server,         // Servidor identificado
                bitrate = bitrate,       // Bitrate extraído
                isDirectLink = isDirectLink // Indicador de link direto
            )
        }




    }
}

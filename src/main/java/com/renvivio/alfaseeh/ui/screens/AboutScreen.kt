/*
 * Renders a static, scrollable information page: a back link, a title and subtitle, then a card of
 * explanatory Arabic paragraphs. Its only interaction is the onBack callback passed in, which is
 * handed to the back link.
 */
package com.renvivio.alfaseeh.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvivio.alfaseeh.ui.components.PaperCard
import com.renvivio.alfaseeh.ui.components.TextLink
import com.renvivio.alfaseeh.ui.theme.InkSoft

@Composable
fun AboutScreen(onBack: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Back navigation is left entirely to the caller; this screen holds no state of its own.
        TextLink("رجوع", onBack)
        Spacer(Modifier.height(8.dp))
        Text("الفصيح", style = MaterialTheme.typography.headlineMedium)
        // The muted ink colour sets the subtitle visually below the headline.
        Text("تمارين النحو والإعراب والتشكيل", style = MaterialTheme.typography.bodyLarge, color = InkSoft)
        Spacer(Modifier.height(16.dp))
        // The inner Column stacks the paragraphs inside the card, with 12 dp spacers between them.
        PaperCard { Column {
            Text("هذا برنامج تعليمي للطلاب في المرحلتين المتوسطة والثانوية. يولّد جُمَلاً عربية تراعي معايير كتاب اللغة العربية لطالب المرحلة الثانوية، ويسأل عن أمثلتها بإعرابها الصحيح.", style = MaterialTheme.typography.bodyLarge)
            Spacer(Modifier.height(12.dp))
            Text("النظام الأمثل في وضع إكمال الحروف المحذوفة: يولّد الذكاء الاصطناعي جملة واحدة فحسب، ويُحذف منها حرف أو أكثر قبل عرضها على الطالب، حسب المرحلة.", style = MaterialTheme.typography.bodyLarge)
            Spacer(Modifier.height(12.dp))
            Text("جُمل الذكاء الاصطناعي تُولَّد اتصالاً وتُحفظ مؤقتاً على جهازك، ولا يُجلَب شيء منها مرة أخرى إلا عند انقضاء مدة الصلاحية المحددة لذلك.", style = MaterialTheme.typography.bodyLarge)
            Spacer(Modifier.height(12.dp))
            Text("شكر وتنويه: اتُّكئ في نموذج الصرف على جدول الصفّ المتوسط المأخوذ من مشروع الأستاذ سمير النجار لخوارزمية الصرف. مع الشكر والتقدير له.", style = MaterialTheme.typography.bodyLarge)
        } }
    }
}
